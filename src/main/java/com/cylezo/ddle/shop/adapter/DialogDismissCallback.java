/*
 * Dialog callback that only dismisses the MessageDialog it was built with; the adapter field is
 * kept but never read by onclick.
 */
package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class DialogDismissCallback implements DialogClickListener {

	final ShopCartAdapter adapter;
	MessageDialog dialog;

	DialogDismissCallback(ShopCartAdapter shopCartAdapter, MessageDialog dialog) {
		super();
		this.adapter = shopCartAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onclick() {
		dialog.dismiss();
	}
}
