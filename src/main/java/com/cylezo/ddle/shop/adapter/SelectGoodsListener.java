/*
 * Toggles the bound goods' selected flag on click and tells the adapter's context, cast to
 * ShopCartActivity, to select or deselect it accordingly.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;

class SelectGoodsListener implements View.OnClickListener {

	final ShopCartAdapter adapter;
	Goods goods;

	SelectGoodsListener(ShopCartAdapter shopCartAdapter, Goods goods) {
		super();
		adapter = shopCartAdapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// The flag is changed before the activity call in both branches.
		if (goods.isSelect()) {
			goods.setIsselect(false);
			((ShopCartActivity) adapter.mContext).deselectGoods(goods);
		} else {
			goods.setIsselect(true);
			((ShopCartActivity) adapter.mContext).selectGoods(goods);
		}

	};
}
