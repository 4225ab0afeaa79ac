/*
 * Detail-screen dialog handler that sends the user to the top-up screen and then closes the dialog
 * it was constructed with.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;

import com.cylezo.credit.money.MoneyPutinActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopBillDetailRechargeClickListener implements DialogClickListener{
	final ShopBillDetailActivity activity;
	final MessageDialog dialog;
	ShopBillDetailRechargeClickListener(ShopBillDetailActivity activity,MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onclick() {
		// The top-up screen is started in a new task with the extra "tag" set to "0"; the dialog
		// is dismissed only after this start request has been issued.
		activity.startActivity(new Intent(activity,MoneyPutinActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("tag", "0"));
		dialog.dismiss();
	}
}
