package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Store;

/**
 * On click, opens the adapter's postage dialog for its store.
 */
class StoreToggleListener implements View.OnClickListener {
	Store store;
	final ShopCartAdapter adapter;

	StoreToggleListener(ShopCartAdapter adapter, Store store) {
		super();
		this.adapter=adapter;
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		adapter.showPostFeeDialog(store);

	}
}
