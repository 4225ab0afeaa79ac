/*
 * Opens the goods detail screen for a tapped grid item in FragmentOne, skipping position 0. Four
 * fields of the adapter's row map are copied into a ShopMall, which is passed as the specGoods
 * extra.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.HashMap;

/** Handles clicks on grid items in fragment one. */
class ShopListItemClickListener implements AdapterView.OnItemClickListener {

    private final FragmentOne fragment;

    ShopListItemClickListener(FragmentOne fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position != 0) {
            ShopMall shopMall = new ShopMall();
            // Missing keys leave the matching ShopMall field null; a non-String value throws
            // ClassCastException at its cast.
            HashMap map = fragment.goodsAdapter.getItemMap(position);
            shopMall.setDefault_image((String) map.get("default_image"));
            shopMall.setPrice((String) map.get("price"));
            shopMall.setGoods_name((String) map.get("goods_name"));
            // Rows in this list carry the id under goodid, not goods_id as in the nearby grid.
            shopMall.setGoods_id((String) map.get("goodid"));
            Intent intent = new Intent(fragment.getActivity(), ShopMallGoodsDetailActivity.class);
            intent.putExtra("specGoods", shopMall);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
