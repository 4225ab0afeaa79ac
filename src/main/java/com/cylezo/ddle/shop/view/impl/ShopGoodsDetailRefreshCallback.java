package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.ReloadListener;

class ShopGoodsDetailRefreshCallback implements ReloadListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailRefreshCallback(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        // Reaching the second page loads the description through descFragment, which must exist
        // by then.
        activity.descFragment.loadGoods();
    }
}
