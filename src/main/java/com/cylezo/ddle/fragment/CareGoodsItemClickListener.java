/*
 * Opens the goods detail screen for a tapped grid cell, copying four fields of the adapter row
 * into a ShopMall passed as the specGoods extra.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.HashMap;

class CareGoodsItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	ShopMall sm = new ShopMall();
    	// The grid position is used as the adapter index directly; the goods_id key read here
    	// differs from the item_id key that deleteGoods reads.
    	HashMap map = fragment.adapter.getItemMap(position);
    	sm.setDefault_image((String)map.get("default_image"));
    	sm.setPrice((String)map.get("price"));
    	sm.setGoods_name((String)map.get("goods_name"));
    	sm.setGoods_id((String)map.get("goods_id"));
		Intent intent = new Intent(fragment.getActivity(), ShopMallGoodsDetailActivity.class);
		intent.putExtra("specGoods", sm);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
    }
    
    CareGoodsItemClickListener(CareGoodsFragment paramCareGoodsFragment) { fragment = paramCareGoodsFragment; }
    
    final CareGoodsFragment fragment;
}
