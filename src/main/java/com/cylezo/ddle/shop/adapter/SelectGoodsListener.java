package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;

/**
 * Flips the goods' selection flag first, then tells the activity, so the activity sees the new
 * state.
 */
class SelectGoodsListener implements View.OnClickListener {

	final ShopCartAdapter itemView;
	Goods goods;

	SelectGoodsListener(ShopCartAdapter shopCartAdapter, Goods arg1) {
		super();
		itemView = shopCartAdapter;
		goods = arg1;
	}

	@Override
	public void onClick(View v) {
		if (goods.isSelect()) {
			goods.setIsselect(false);
			((ShopCartActivity) itemView.mContext).deselectGoods(goods);
		} else {
			goods.setIsselect(true);
			((ShopCartActivity) itemView.mContext).selectGoods(goods);
		}

	};
}
