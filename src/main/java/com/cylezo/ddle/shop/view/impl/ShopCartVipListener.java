/*
 * Cart dialog button that leads to VIP upgrade: it closes the dialog, starts VipAdvActivity and
 * finishes the cart.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopCartVipListener implements DialogClickListener {

    final ShopCartActivity activity;

    final MessageDialog dialog;

    ShopCartVipListener(ShopCartActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, VipAdvActivity.class));
        // Finishing after the start takes the cart off the back stack, so pressing back on the VIP
        // screen does not return to it.
        activity.finish();

    }
}
