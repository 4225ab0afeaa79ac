/*
 * Goods detail dialog button that leads to VIP upgrade: it dismisses the dialog, opens
 * VipAdvActivity and finishes the detail screen.
 */
package com.cylezo.ddle.shop.view.impl;

import android.content.Intent;

import com.cylezo.credit.activity.VipAdvActivity;
import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopGoodsDetailVipListener implements DialogClickListener {

    final ShopMallGoodsDetailActivity activity;

    final MessageDialog dialog;

    ShopGoodsDetailVipListener(ShopMallGoodsDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, VipAdvActivity.class));
        // Finishing removes the detail screen from the back stack, so pressing back on the VIP
        // screen skips past it.
        activity.finish();

    }
}
