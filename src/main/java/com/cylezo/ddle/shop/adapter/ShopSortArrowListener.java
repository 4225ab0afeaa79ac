/*
 * Click listener on a category's arrow icon that opens search results for its fixed category
 * through ShopSortAdapter.openSearchResult.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopSort;

class ShopSortArrowListener implements View.OnClickListener {
	final ShopSort sort;
	final ShopSortAdapter adapter;
	ShopSortArrowListener(ShopSortAdapter shopSortAdapter, ShopSort sort) {
		this.adapter = shopSortAdapter;
		this.sort = sort;
	}

	@Override
	public void onClick(View view) {
		adapter.openSearchResult(sort);
	}
}
