/*
 * Dialog button handler for the cart screen whose click just closes its dialog and leaves the
 * activity and its state as they are.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopCartDialogDismissListener implements DialogClickListener {

    final ShopCartActivity activity;
    final MessageDialog dialog;

    ShopCartDialogDismissListener(ShopCartActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
