/*
 * Exit handler for a dialog on the bill main screen: it closes the dialog and then finishes the
 * main activity.
 */
package com.cylezo.credit.credit.bill.view;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopBillMainExitClickListener implements DialogClickListener{
	final ShopBillMainActivity activity;
	final MessageDialog dialog;
	ShopBillMainExitClickListener(ShopBillMainActivity activity,MessageDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onclick() {
		// The dialog is dismissed before finish so it does not remain attached to the window of an
		// activity that is closing.
		dialog.dismiss();
		activity.finish();
	}
}
