/*
 * View click listener that dismisses the Dialog given at construction, whatever view was clicked;
 * the adapter reference goes unused.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	Dialog dialog;

	DismissDialogListener(ShopCartAdapter shopCartAdapter,
			Dialog dialog) {
		super();
		this.adapter = shopCartAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
