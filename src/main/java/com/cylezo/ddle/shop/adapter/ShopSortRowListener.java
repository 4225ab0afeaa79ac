/*
 * Click listener on a category row's layout that opens search results for its fixed category
 * through ShopSortAdapter.openSearchResult.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopSort;

class ShopSortRowListener implements View.OnClickListener {
	final ShopSort sort;
	final ShopSortAdapter adapter;
	ShopSortRowListener(ShopSortAdapter shopSortAdapter, ShopSort cate) {
		this.adapter = shopSortAdapter;
		this.sort = cate;
	}

	@Override
	public void onClick(View view) {
		adapter.openSearchResult(sort);
	}
}
