package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

/**
 * Dialog callback that only dismisses its MessageDialog and changes nothing else.
 */
class DismissCallbackOne implements DialogClickListener {

	final ShopCartAdapter itemView;
	MessageDialog m;

	DismissCallbackOne(ShopCartAdapter shopCartAdapter, MessageDialog m) {
		super();
		this.itemView = shopCartAdapter;
		this.m = m;
	}

	@Override
	public void onclick() {
		m.dismiss();

	}
}
