package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.component.CartItemView;

/**
 * On click, opens the adapter's quantity dialog for the item view it holds.
 */
class ComponentClickListener implements View.OnClickListener {
	final ShopCartAdapter itemView;
	CartItemView goodsView;

	ComponentClickListener(ShopCartAdapter adapter, CartItemView arg1) {
		super();
		itemView = adapter;
		goodsView = arg1;
	}

	@Override
	public void onClick(View v) {
		itemView
		.showQuantityDialog(goodsView);

	};
}
