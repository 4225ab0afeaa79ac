/*
 * Dismisses the payment result notice and closes the payment page, with no further request or
 * page.
 */
package com.cylezo.credit.credit;

import android.content.DialogInterface;

class ZhifuFinishDialogListener  implements DialogInterface.OnClickListener {

	final ZhifuActivity activity;
	
	ZhifuFinishDialogListener(ZhifuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();  
		activity.finish();
		}
}
