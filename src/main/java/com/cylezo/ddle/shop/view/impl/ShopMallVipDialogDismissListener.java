/*
 * Negative button of the mall VIP prompt: it closes the dialog and leaves the fragment showing,
 * and the prompt appears again only when updateSelected posts it.
 */
package com.cylezo.ddle.shop.view.impl;

import com.cylezo.ddle.view.DialogClickListener;
import com.cylezo.ddle.view.MessageDialog;

class ShopMallVipDialogDismissListener implements DialogClickListener {

    final ShopMallFirstFragment fragment;

    final MessageDialog dialog;

    ShopMallVipDialogDismissListener(ShopMallFirstFragment fragment, MessageDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onclick() {
        dialog.dismiss();
    }
}
