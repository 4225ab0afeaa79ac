/*
 * Order form dialog button that only dismisses the dialog, so the form stays open and nothing is
 * submitted.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopOrderFormCancelListener implements DialogClickListener {

    final ShopOrderFormActivity activity;

    final MessageDialog dialog;

    ShopOrderFormCancelListener(ShopOrderFormActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
