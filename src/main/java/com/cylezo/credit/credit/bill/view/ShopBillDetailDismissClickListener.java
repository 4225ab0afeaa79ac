/*
 * Click handler for a detail-screen MessageDialog button that dismisses that same dialog and
 * nothing else, so the detail activity stays open and unchanged.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopBillDetailDismissClickListener implements DialogClickListener{
	final ShopBillDetailActivity activity;
	final MessageDialog dialog;
	ShopBillDetailDismissClickListener(ShopBillDetailActivity activity,MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onclick() {
		dialog.dismiss();
	}
}
