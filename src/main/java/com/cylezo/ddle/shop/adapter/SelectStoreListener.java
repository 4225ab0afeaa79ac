/*
 * Click listener that deselects the bound store through ShopCartActivity when selected, and
 * selects it otherwise.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;

class SelectStoreListener implements View.OnClickListener {

	Store store = null;
	final ShopCartAdapter adapter;

	SelectStoreListener(ShopCartAdapter shopCartAdapter, Store s) {
		super();
		this.adapter = shopCartAdapter;
		store = s;

	}

	@Override
	public void onClick(View v) {
		// Only the deselect branch changes the store's flag here; selecting calls selectStore
		// without touching it.
		if (store.isSelect()) {
			store.setIsselect(false);
			((ShopCartActivity) adapter.mContext).deselectStore(store);
		} else {
			((ShopCartActivity) adapter.mContext).selectStore(store);
		}
	}
}
