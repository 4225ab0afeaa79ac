/*
 * Dismisses the payment success notice, then lets handleExit decide whether to open the money
 * detail page before closing.
 */
package com.cylezo.credit.credit;

import android.content.DialogInterface;

class ZhifuBackDialogListener  implements DialogInterface.OnClickListener {

	final ZhifuActivity activity;
	
	ZhifuBackDialogListener(ZhifuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();  
		activity.handleExit();
		}
}
