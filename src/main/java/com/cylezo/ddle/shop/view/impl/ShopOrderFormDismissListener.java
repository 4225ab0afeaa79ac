/*
 * Order form dialog button whose click dismisses the dialog and does nothing else, leaving the
 * form open.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopOrderFormDismissListener implements DialogClickListener {

    final ShopOrderFormActivity activity;

    final MessageDialog dialog;

    ShopOrderFormDismissListener(ShopOrderFormActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
