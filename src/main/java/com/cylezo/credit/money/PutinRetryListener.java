/*
 * Retry button handler: it closes the dialog first, then calls requestRechargeOrder on the
 * activity again.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;

class PutinRetryListener implements DialogInterface.OnClickListener {
    private final MoneyPutinActivity activity;

	 PutinRetryListener(MoneyPutinActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.requestRechargeOrder();
	}

}
