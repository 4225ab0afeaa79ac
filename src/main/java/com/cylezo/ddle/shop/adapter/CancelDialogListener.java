/*
 * Click listener that dismisses the dialog given at construction; the adapter reference is stored
 * but onClick never reads it.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	Dialog mDialog;

	CancelDialogListener(ShopCartAdapter shopCartAdapter,
			Dialog mDialog) {
		super();
		this.adapter = shopCartAdapter;
		this.mDialog = mDialog;

	}

	@Override
	public void onClick(View v) {
		mDialog.dismiss();
	}
}
