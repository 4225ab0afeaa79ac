/*
 * Click listener that builds a ShopMall from the first entry of a goods list and opens
 * ShopMallGoodsDetailActivity with it as the "specGoods" extra.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

class FirstGoodsClickListener implements View.OnClickListener {

    /**
     * Supplies the context used to start the detail screen.
     */
    final NearbyStoreAdapter     adapter;
    final ArrayList goods;

    FirstGoodsClickListener(NearbyStoreAdapter adapter, ArrayList goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    /**
     * goods_id, image, price and name all come from entry 0 of goods, which must hold at least one
     * entry.
     */
    @Override
    public void onClick(View arg0) {
        ShopMall specGoods = new ShopMall();
        specGoods.setGoods_id((String) ((HashMap) goods.get(0)).get("goods_id"));
        specGoods.setDefault_image((String) ((HashMap) goods.get(0)).get("default_image"));
        specGoods.setPrice((String) ((HashMap) goods.get(0)).get("price"));
        specGoods.setGoods_name((String) ((HashMap) goods.get(0)).get("goods_name"));

        Intent i = new Intent(adapter.context, ShopMallGoodsDetailActivity.class);
        i.putExtra("specGoods", specGoods);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when adapter.context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }

}
