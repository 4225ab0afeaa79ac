package com.cylezo.ddle.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.component.GotoGoodsListener;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

/**
 * Opens the goods detail screen, with the goods id under the "specGoods" extra.
 */
class GoodsDetailClickListener implements GotoGoodsListener {
	final ShopCartAdapter itemView;
	Goods goods;

	GoodsDetailClickListener(ShopCartAdapter shopCartAdapter, Goods arg1) {
		super();
		itemView = shopCartAdapter;
		goods = arg1;
	}

	@Override
	public void onClick(View goItem) {
		Intent go_store = new Intent(itemView.mContext,
				ShopMallGoodsDetailActivity.class);
		// Starting an activity from a Context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		go_store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		go_store.putExtra("specGoods", goods.getGoods_id());
		itemView.mContext.startActivity(go_store);
	}
}
