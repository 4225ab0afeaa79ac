/*
 * Dialog button handler for the shopping cart that closes the dialog and then finishes the cart
 * activity, so the user leaves the cart.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopCartCloseListener implements DialogClickListener {

    final ShopCartActivity activity;

    final MessageDialog dialog;


    ShopCartCloseListener(ShopCartActivity activity, MessageDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
        // The dialog is dismissed before finish so it is not left showing over a finishing
        // activity.
        activity.finish();
    }
}
