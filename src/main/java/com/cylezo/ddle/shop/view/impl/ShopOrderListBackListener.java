/*
 * Back button click handler for the order list that finishes the activity, returning the user to
 * the previous screen.
 */
package com.cylezo.ddle.shop.view.impl;

import android.view.View;

class ShopOrderListBackListener implements View.OnClickListener {

    final ShopOrderListActivity activity;

    ShopOrderListBackListener(ShopOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
