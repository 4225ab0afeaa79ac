/*
 * Dialog button handler for the cancel choice, whose click runs no code of its own.
 */
package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{

	final CustomBidListActivity activity;
	 DialogCancelListener(CustomBidListActivity activity){
		this.activity=activity;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		//点击取消按钮

		
	}

}
