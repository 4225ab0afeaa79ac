/*
 * Dialog button handler with an empty onClick, for a button that needs no action beyond what the
 * dialog does itself.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

class PutinCancelListener implements DialogInterface.OnClickListener {
    private final MoneyPutinActivity activity;

	 PutinCancelListener(MoneyPutinActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
