/*
 * Opens ShopMallGoodsDetailActivity for the bound goods, passing its goods id under the specGoods
 * extra; the clicked view is ignored.
 */
package com.cylezo.ddle.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.component.GotoGoodsListener;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

class GoodsDetailClickListener implements GotoGoodsListener {
	final ShopCartAdapter adapter;
	Goods goods;

	GoodsDetailClickListener(ShopCartAdapter shopCartAdapter, Goods goods) {
		super();
		adapter = shopCartAdapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View goItem) {
		Intent detailIntent = new Intent(adapter.mContext,
				ShopMallGoodsDetailActivity.class);
		// NEW_TASK lets startActivity succeed when the adapter's context is not an Activity.
		detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		detailIntent.putExtra("specGoods", goods.getGoods_id());
		adapter.mContext.startActivity(detailIntent);
	}
}
