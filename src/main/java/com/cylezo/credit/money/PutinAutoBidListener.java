/*
 * Dialog button handler that starts AutoBidActivity from the MoneyPutinActivity it holds; that
 * activity is not finished, so going back returns to it.
 */
package com.cylezo.credit.money;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.credit.ptop.AutoBidActivity;

class PutinAutoBidListener implements DialogInterface.OnClickListener {
    private final MoneyPutinActivity activity;

	 PutinAutoBidListener(MoneyPutinActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity,AutoBidActivity.class));
	}

}
