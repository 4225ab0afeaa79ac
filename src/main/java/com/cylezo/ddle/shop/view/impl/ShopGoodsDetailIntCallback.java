/*
 * Writes each count change into the activity's quantity field, so the activity reads whichever
 * count was reported last.
 */
package com.cylezo.ddle.shop.view.impl;

class ShopGoodsDetailIntCallback implements OnCountChangeListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailIntCallback(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(int value) {
        activity.quantity = value;
    }
}
