package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.component.CartItemView;

/**
 * On click, opens the adapter's quantity dialog for the item view it holds.
 */
class ComponentClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	CartItemView goodsView;

	ComponentClickListener(ShopCartAdapter adapter, CartItemView goodsView) {
		super();
		this.adapter = adapter;
		this.goodsView = goodsView;
	}

	@Override
	public void onClick(View v) {
		adapter
		.showQuantityDialog(goodsView);

	};
}
