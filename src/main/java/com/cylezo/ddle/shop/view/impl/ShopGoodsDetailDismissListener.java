/*
 * Goods detail dialog button that only dismisses its dialog, leaving the user on the detail screen
 * with the activity's fields unchanged.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopGoodsDetailDismissListener implements DialogClickListener {

    final ShopMallGoodsDetailActivity activity;

    final MessageDialog dialog;

    ShopGoodsDetailDismissListener(ShopMallGoodsDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
