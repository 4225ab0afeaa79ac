/*
 * Opens the goods detail screen for a tapped item in the nearby grid. Position 0 is skipped; any
 * other position is looked up in NearbyFragment's goodsAdapter. Seven string fields of that row
 * map are copied into a ShopMall, which travels as the specGoods extra.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.HashMap;

/** Handles clicks on items in the nearby shop list. */
class NearbyItemClickListener implements AdapterView.OnItemClickListener {

    private final NearbyFragment fragment;

    NearbyItemClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position != 0) {
            ShopMall shopMall = new ShopMall();
            // Values are cast to String, so a missing key leaves the ShopMall field null, while a
            // non-String value throws ClassCastException.
            HashMap map = fragment.goodsAdapter.getItemMap(position);
            shopMall.setDefault_image((String) map.get("default_image"));
            shopMall.setPrice((String) map.get("price"));
            shopMall.setGoods_name((String) map.get("goods_name"));
            shopMall.setIs_jiangpin((String) map.get("is_jiangpin"));
            // The id is read from goods_id here, whereas ShopListItemClickListener reads goodid.
            shopMall.setGoods_id((String) map.get("goods_id"));
            shopMall.setCollects((String) map.get("collects"));
            shopMall.setImage((String) map.get("image"));
            Intent intent = new Intent(fragment.getActivity(), ShopMallGoodsDetailActivity.class);
            intent.putExtra("specGoods", shopMall);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
