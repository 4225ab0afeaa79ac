/*
 * Dialog handler on the order form that finishes the activity directly, without dismissing any
 * dialog itself.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;

class ShopOrderFormBackListener implements DialogClickListener {

    final ShopOrderFormActivity activity;

    ShopOrderFormBackListener(ShopOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick() {
        activity.finish();
    }
}
