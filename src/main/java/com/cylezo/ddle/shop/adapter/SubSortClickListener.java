/*
 * Click listener for a subcategory cell that reaches through the grid adapter to its parent
 * ShopSortAdapter and opens search results for that subcategory.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopSort;

class SubSortClickListener implements View.OnClickListener {
	final ShopSort sort;
	final SubSortAdapter adapter;
	SubSortClickListener(SubSortAdapter subSortAdapter, ShopSort sort) {
		adapter = subSortAdapter;
		this.sort = sort;
	}

	@Override
	public void onClick(View view) {
		adapter.adapter.openSearchResult(sort);
	}
}
