/*
 * Cart-screen dialog handler that closes the dialog on click and does nothing more, so the user
 * stays on the cart.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopCartDismissListener implements DialogClickListener {

    final ShopCartActivity activity;

    final MessageDialog dialog;

    ShopCartDismissListener(ShopCartActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
