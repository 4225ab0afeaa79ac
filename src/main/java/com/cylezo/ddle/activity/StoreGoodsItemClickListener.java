/*
 * Opens the goods detail screen for a tapped cell of StoreActivity's goods grid, carrying the
 * item's basic data along.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.HashMap;

class StoreGoodsItemClickListener implements AdapterView.OnItemClickListener
{
    final StoreActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
	// Positions 0 and 1 open nothing; from 2 upward the position goes to the adapter unchanged.
	if (position > 1)
	{
	    // Image, price, name and id are copied from the item map into a ShopMall, so the detail
	    // screen receives more than the id, unlike ShipActivity's goods list.
	    ShopMall sm = new ShopMall();
	    HashMap map = activity._goodsAdapter.getItemMap(position);
	    sm.setDefault_image((String) map.get("default_image"));
	    sm.setPrice((String) map.get("price"));
	    sm.setGoods_name((String) map.get("goods_name"));
	    sm.setGoods_id((String) map.get("goods_id"));

	    Intent i = new Intent(activity, ShopMallGoodsDetailActivity.class);
	    i.putExtra("specGoods", sm);
	    activity.startActivity(i);
	}
    }

    StoreGoodsItemClickListener(StoreActivity that)
    {
	activity = that;
    }
}
