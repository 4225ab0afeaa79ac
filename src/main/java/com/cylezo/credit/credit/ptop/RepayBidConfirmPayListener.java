package com.cylezo.credit.credit.ptop;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylezo.credit.money.MoneyPutinActivity;

/**
 * "去充值": opens recharge with the missing sum filled in.
 */
class RepayBidConfirmPayListener implements DialogInterface.OnClickListener {
	final RepayBidActivity activity;
	final long needBalance;

	RepayBidConfirmPayListener(RepayBidActivity activity, long needBalance) {
		this.activity = activity;
		this.needBalance = needBalance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, MoneyPutinActivity.class).putExtra("tag", "0").putExtra("value", needBalance));
	}
}
