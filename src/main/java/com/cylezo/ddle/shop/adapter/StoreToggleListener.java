package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Store;

/**
 * On click, passes its store to the adapter's setStoreViewIsExpand.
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
		itemView.setStoreViewIsExpand(store);

	}
}
