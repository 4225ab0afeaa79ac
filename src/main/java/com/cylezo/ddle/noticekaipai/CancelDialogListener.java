/*
 * Handles the dialog's negative button by doing nothing, so the dialog simply closes.
 */
package com.cylezo.ddle.noticekaipai;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{
	final MyAlartActivity activity;
	
	CancelDialogListener(MyAlartActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
