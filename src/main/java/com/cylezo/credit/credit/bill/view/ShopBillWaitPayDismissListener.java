/*
 * Negative-button handler for the insufficient-balance dialog that dismisses whatever the
 * activity's dialog field holds at the moment of the click.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.view.DialogClickListener;

class ShopBillWaitPayDismissListener implements DialogClickListener{
	final ShopBillWaitPayActivity activity;
	ShopBillWaitPayDismissListener(ShopBillWaitPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onclick() {
		activity.dialog.dismiss();
	}
}
