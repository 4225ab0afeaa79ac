/*
 * Click listener that closes the dialog given to its constructor whenever the clicked view fires,
 * and does nothing else.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final GoodsDetailFragment2 fragment;
    final Dialog dialog;

    CancelDialogListener(GoodsDetailFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
