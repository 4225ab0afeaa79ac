/*
 * Confirm button of the order form dialog: it closes the dialog and then calls submitOrder, so the
 * order is sent only after the user accepts.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopOrderFormConfirmListener implements DialogClickListener {

    final ShopOrderFormActivity activity;

    final MessageDialog dialog;


    ShopOrderFormConfirmListener(ShopOrderFormActivity activity, MessageDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        activity.submitOrder();
    }
}
