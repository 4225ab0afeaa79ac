/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

class PutinDismissListener implements DialogInterface.OnClickListener {
    private final MoneyPutinActivity activity;

	 PutinDismissListener(MoneyPutinActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
