/*
 * Detail-screen dialog handler that asks the activity to submit its repayment and then closes the
 * dialog it was built with.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopBillDetailRefreshClickListener implements DialogClickListener{
	final ShopBillDetailActivity activity;
	final MessageDialog dialog;
	ShopBillDetailRefreshClickListener(ShopBillDetailActivity activity,MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onclick() {
		// The submit request is sent first, so the dialog disappears only after submitRepayment
		// has returned.
		activity.submitRepayment();
		dialog.dismiss();
	}
}
