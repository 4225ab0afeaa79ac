/*
 * Click handler bound to one goods record when its row is bound; a click hands that record to
 * ShopMallAdapter.openGoodsDetail, which starts the detail activity.
 */
package com.cylezo.ddle.shop.adapter;

import android.view.View;

import com.cylezo.ddle.shop.bean.ShopMall;

class GoodsClickListener2 implements View.OnClickListener {
	final ShopMallAdapter adapter;
	private ShopMall goods = null;

	public GoodsClickListener2(ShopMallAdapter adapter, ShopMall goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		adapter.openGoodsDetail(goods);
	}

}
