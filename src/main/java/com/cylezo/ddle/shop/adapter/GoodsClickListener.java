/*
 * On any click, asks the adapter to show its delete confirmation for the goods bound at
 * construction; the clicked view is ignored.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;

class GoodsClickListener implements View.OnClickListener {
	Goods goods;
	final ShopCartAdapter adapter;

	GoodsClickListener(ShopCartAdapter shopCartAdapter, Goods goods) {
		super();
		adapter = shopCartAdapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		adapter.showDeleteConfirm(goods);

	}
}
