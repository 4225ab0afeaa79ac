/*
 * Dialog handler on the bill main screen that closes the dialog, opens the VIP screen and finishes
 * the main activity.
 */
package com.cylezo.credit.credit.bill.view;

import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopBillMainVipClickListener implements DialogClickListener{
	final ShopBillMainActivity activity;
	final MessageDialog dialog;
	ShopBillMainVipClickListener(ShopBillMainActivity activity,MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onclick() {
		dialog.dismiss();
		activity.startActivity(new Intent(activity,VipAdvActivity.class));
		// Finishing after the start request takes the bill main screen off the back stack, so
		// backing out of the VIP screen does not return here.
		activity.finish();
	}
}
