/*
 * Stores each selected text as the activity's specId, replacing any earlier choice with the latest
 * one.
 */
package com.cylezo.ddle.shop.view.impl;

class ShopGoodsDetailStringCallback implements OnTextSelectedListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailStringCallback(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String value) {
        activity.specId = value;
    }
}
