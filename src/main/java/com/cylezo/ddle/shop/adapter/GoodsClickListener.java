package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;

/**
 * On click, passes its goods to the adapter's showDeleteConfirm.
 */
class GoodsClickListener implements View.OnClickListener {
	Goods goods;
	final ShopCartAdapter itemView;

	GoodsClickListener(ShopCartAdapter shopCartAdapter, Goods arg1) {
		super();
		itemView = shopCartAdapter;
		goods = arg1;
	}

	@Override
	public void onClick(View v) {
		itemView.showDeleteConfirm(goods);

	}
}
