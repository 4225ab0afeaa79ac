/*
 * Handles plus and minus on a cart item view: each records the view's current quantity as the
 * goods' previous quantity, steps the view by one, and passes the goods to the adapter's
 * changeQuantity with the direction.
 */
package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.component.CartItemView;
import com.cylezo.ddle.shop.component.ItemQuantityListener;

class QuantityChangeListener implements ItemQuantityListener {

	final ShopCartAdapter adapter;
	CartItemView goodsView;

	QuantityChangeListener(ShopCartAdapter shopCartAdapter, CartItemView goodsView) {
		super();
		adapter = shopCartAdapter;
		this.goodsView = goodsView;
	}

	@Override
	public void increase(Goods g) {
		// Nothing happens, not even the view update, when the adapter has no cart listener.
		if (adapter.cartListener != null) {
			// lastChangeWasIncrease is true for an increase and false for a decrease.
			adapter.lastChangeWasIncrease = true;
			g.setPre_quantity(goodsView.getQuantity());
			goodsView.setQuantity(goodsView.getQuantity() + 1);
			adapter.changeQuantity(g, true);
		}
	}

	@Override
	public void decrease(Goods g) {

		if (adapter.cartListener != null) {
			adapter.lastChangeWasIncrease = false;
			g.setPre_quantity(goodsView.getQuantity());
			goodsView.setQuantity(goodsView.getQuantity() - 1);
			adapter.changeQuantity(g, false);
		}
	}
}
