/*
 * Routes messages posted to the goods detail screen according to their what code.
 */
package com.cylezo.ddle.shop.view.impl;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class ShopGoodsDetailHandler extends Handler {

    final ShopMallGoodsDetailActivity activity;


    ShopGoodsDetailHandler(ShopMallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A positive what is a request flag, so obj must be an Httpbackdata. A zero or negative
        // code carries toast text, and a null obj is skipped.
        if (msg.what > 0) {
            activity.handleResult((Httpbackdata) msg.obj, msg.what);
        } else {
            if (msg.obj != null)
                activity.showToast(msg.obj.toString(), msg.what);
        }
    }
}
