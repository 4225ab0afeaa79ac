/*
 * Click listener that passes its category's click address to ShopMallSortAdapter.openSortUrl, with
 * both fixed when it is built.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopMallSort;

class ShopMallSortClickListener implements View.OnClickListener {
	final ShopMallSort sort ;

	final ShopMallSortAdapter adapter;

	ShopMallSortClickListener(ShopMallSortAdapter shopMallSortAdapter, ShopMallSort sort) {
		adapter = shopMallSortAdapter;
		this.sort = sort;
	}

	@Override
	public void onClick(View view) {
		adapter.openSortUrl(sort.getClick());
	}
}
