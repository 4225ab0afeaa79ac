package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Store;

/**
 * On click, opens the adapter's postage dialog for its store.
 */
class StoreToggleListener implements View.OnClickListener {
	Store store;
	final ShopCartAdapter itemView;

	StoreToggleListener(ShopCartAdapter adaper, Store arg1) {
		super();
		itemView=adaper;
		store = arg1;
	}

	@Override
	public void onClick(View v) {
		itemView.showPostFeeDialog(store);

	}
}
