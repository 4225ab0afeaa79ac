package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.ddle.activity.MoneyPasswordActivity;

/**
 * "去设置": opens the screen that sets a trade password.
 */
class RepayBidPasswordListener implements DialogInterface.OnClickListener {
	final RepayBidActivity activity;

	RepayBidPasswordListener(RepayBidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, MoneyPasswordActivity.class));
	}
}
