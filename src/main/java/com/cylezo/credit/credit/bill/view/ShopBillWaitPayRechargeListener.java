/*
 * Positive-button handler for the insufficient-balance dialog that opens the top-up screen and
 * then dismisses the activity's current dialog.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;

import com.cylezo.credit.money.MoneyPutinActivity;
import com.cylezo.ddle.view.DialogClickListener;

class ShopBillWaitPayRechargeListener implements DialogClickListener{
	final ShopBillWaitPayActivity activity;
	ShopBillWaitPayRechargeListener(ShopBillWaitPayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onclick() {
		// Starts the top-up screen in a new task with the extra "tag" set to "0", the same as the
		// detail screen's recharge button.
		activity.startActivity(new Intent(activity,MoneyPutinActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		.putExtra("tag", "0"));
		activity.dialog.dismiss();
	}
}
