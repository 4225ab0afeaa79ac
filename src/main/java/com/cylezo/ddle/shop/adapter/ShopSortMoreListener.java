/*
 * Click listener on a category's "more" text that opens search results for its fixed category
 * through ShopSortAdapter.openSearchResult.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopSort;

class ShopSortMoreListener implements View.OnClickListener {
	final ShopSort sort;
	final ShopSortAdapter adapter;
	ShopSortMoreListener(ShopSortAdapter shopSortAdapter, ShopSort sort) {
		this.adapter = shopSortAdapter;
		this.sort = sort;
	}

	@Override
	public void onClick(View view) {
		adapter.openSearchResult(sort);
	}
}
