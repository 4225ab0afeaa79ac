/*
 * Pairs a container view group with its ShopCartAdapter, fixed at construction.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.ViewGroup;

class CartItemHolder {
	ViewGroup container;

	CartItemHolder(ShopCartAdapter shopCartAdapter) {
		super();
		this.adapter = shopCartAdapter;
	}

	final ShopCartAdapter adapter;
}
