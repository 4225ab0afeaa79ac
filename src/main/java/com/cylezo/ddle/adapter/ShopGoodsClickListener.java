/*
 * Opens the goods detail screen for the first goods entry of a store row. It copies that entry's
 * image, price, name and id into a ShopMall passed under the specGoods extra. The goods list is
 * captured when the row is bound, not reread at tap time.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

class ShopGoodsClickListener implements View.OnClickListener{
	public void onClick(View v) {
		ShopMall shopMall = new ShopMall();
		shopMall.setDefault_image(((String) ((HashMap) goodsData.get(0)).get("default_image")) );
		shopMall.setPrice(((String) ((HashMap) goodsData.get(0)).get("price")) );
		shopMall.setGoods_name(((String) ((HashMap) goodsData.get(0)).get("goods_name")) );
		shopMall.setGoods_id(((String) ((HashMap) goodsData.get(0)).get("goods_id")) );
		
		Intent detailIntent = new Intent(adapter.context, ShopMallGoodsDetailActivity.class);
		detailIntent.putExtra("specGoods", shopMall);
		// The new-task flag lets startActivity work even when the adapter's context is not an
		// Activity.
		detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(detailIntent);
		
	}

	final NearbyStoreAdapter adapter;
	final ArrayList goodsData;

	 ShopGoodsClickListener(NearbyStoreAdapter adapter, ArrayList goodsData) {
		this.adapter = adapter;
		this.goodsData = goodsData;
	}


}
