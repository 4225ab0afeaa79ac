/*
 * Click listener that builds a ShopMall from the second entry of a goods list and opens
 * ShopMallGoodsDetailActivity with it under the "specGoods" extra.
 */
package com.cylezo.ddle.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

class SecondGoodsClickListener implements View.OnClickListener {

    /**
     * Supplies the context that starts the detail screen.
     */
    final NearbyStoreAdapter     adapter;
    final ArrayList goods;

    SecondGoodsClickListener(NearbyStoreAdapter adapter, ArrayList goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    /**
     * Same as FirstGoodsClickListener but at index 1, so goods needs at least two entries.
     */
    @Override
    public void onClick(View arg0) {
        ShopMall specGoods = new ShopMall();
        specGoods.setGoods_id((String) ((HashMap) goods.get(1)).get("goods_id"));
        specGoods.setDefault_image((String) ((HashMap) goods.get(1)).get("default_image"));
        specGoods.setPrice((String) ((HashMap) goods.get(1)).get("price"));
        specGoods.setGoods_name((String) ((HashMap) goods.get(1)).get("goods_name"));

        Intent i = new Intent(adapter.context, ShopMallGoodsDetailActivity.class);
        i.putExtra("specGoods", specGoods);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when adapter.context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(i);
    }
}
