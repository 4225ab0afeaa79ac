/*
 * Dialog button handler whose click does nothing, so any closing of the dialog is left to the
 * dialog itself.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

class CardCancelListener implements DialogInterface.OnClickListener {
    private final MoneyCardActivity activity;

	 CardCancelListener(MoneyCardActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
