/*
 * Copies each loading-state change into the activity's specRequired flag, so the flag is true
 * while loading and false after.
 */
package com.cylezo.ddle.shop.view.impl;

class ShopGoodsDetailBooleanCallback implements OnLoadingStateListener {

    final ShopMallGoodsDetailActivity activity;

    ShopGoodsDetailBooleanCallback(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isLoading) {
        activity.specRequired = isLoading;
    }
}
