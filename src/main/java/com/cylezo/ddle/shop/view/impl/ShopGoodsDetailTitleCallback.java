/*
 * On each spec change, stores the given image URL in the activity's imageUrl field, overwriting
 * the previous value.
 */
package com.cylezo.ddle.shop.view.impl;

class ShopGoodsDetailTitleCallback implements OnSpecChangeListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailTitleCallback(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpecChanged(String imgUrl) {
        activity.imageUrl = imgUrl;
    }
}
