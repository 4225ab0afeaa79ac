package com.cylezo.ddle.shop.adapter;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.component.CartItemView;
import com.cylezo.ddle.shop.component.ItemQuantityListener;

/**
 * Plus and minus handler for one cart item. It saves the old quantity, steps it by one, then calls
 * changeQuantity.
 */
class QuantityChangeListener implements ItemQuantityListener {

	final ShopCartAdapter itemView;
	CartItemView goodsView;

	QuantityChangeListener(ShopCartAdapter shopCartAdapter, CartItemView arg1) {
		super();
		itemView = shopCartAdapter;
		goodsView = arg1;
	}

	@Override
	public void increase(Goods g) {
		// Does nothing while no cartListener is set.
		if (itemView.cartListener != null) {
			// revertOnFail is true for an increase and false for a decrease.
			itemView.revertOnFail = true;
			g.setPre_quantity(goodsView.getQuantity());
			goodsView.setQuantity(goodsView.getQuantity() + 1);
			itemView.changeQuantity(g, true);
		}
	}

	@Override
	public void decrease(Goods g) {

		if (itemView.cartListener != null) {
			itemView.revertOnFail = false;
			g.setPre_quantity(goodsView.getQuantity());
			goodsView.setQuantity(goodsView.getQuantity() - 1);
			itemView.changeQuantity(g, false);
		}
	}
}
