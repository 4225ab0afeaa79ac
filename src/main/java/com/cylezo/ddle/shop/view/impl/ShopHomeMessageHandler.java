/*
 * Routes messages for the mall home screen according to their what code.
 */
package com.cylezo.ddle.shop.view.impl;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class ShopHomeMessageHandler extends Handler {

    final ShopMallHomeActivity activity;

    ShopHomeMessageHandler(ShopMallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A positive code carries an Httpbackdata reply that updates the cart badge. Any other
        // code carries toast text, which is shown only when obj is set.
        if (msg.what > 0) {
            activity.updateCartBadge((Httpbackdata) msg.obj, msg.what);
        } else {
            if (msg.obj != null)
                activity.showToast(msg.obj.toString(), msg.what);
        }
    }
}
