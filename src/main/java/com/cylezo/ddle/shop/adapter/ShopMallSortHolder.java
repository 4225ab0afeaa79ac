/*
 * Caches a sort row's category image along with its owning adapter.
 */
package com.cylezo.ddle.shop.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

public class ShopMallSortHolder {

	SimpleDraweeView image;
	final ShopMallSortAdapter adapter;

	public ShopMallSortHolder(ShopMallSortAdapter shopMallSortAdapter) {
		adapter = shopMallSortAdapter;
	}
}
