/*
 * Opens the goods detail screen for a tapped row of ShipActivity's goods list.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.GoodsDetail;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

class ShipGoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final ShipActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
	// The row position indexes goodsList directly, so the rows must line up one-to-one with that
	// list.
	GoodsDetail gd = (GoodsDetail) activity.goodsList.get(position);
	// Only the goods id is copied into a fresh ShopMall; no name, price or image is passed from
	// here.
	ShopMall sm = new ShopMall();
	sm.setGoods_id(gd.getGoods_id());
	Intent i = new Intent(activity, ShopMallGoodsDetailActivity.class).putExtra("specGoods", sm);
	activity.startActivity(i);
    }

    ShipGoodsItemClickListener(ShipActivity that)
    {
	activity = that;
    }
}
