/*
 * Closes its dialog only while the selected spec's chosen quantity fits its stock, after asking
 * the host ShopMallGoodsDetailActivity to loadCartList and clearing its added-to-cart flag.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import ren.android.ddle.R;

class StockCheckListener implements View.OnClickListener {

    final GoodsDetailFragment2 fragment;
    final Dialog dialog;

    StockCheckListener(GoodsDetailFragment2 fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Example: a quantity of 3 against a stock of 2 shows no_more_stock and leaves the dialog
        // open, while equal values pass.
        if (fragment.quantities[fragment.selectedIndex] <= fragment.stocks[fragment.selectedIndex]) {
            ((ShopMallGoodsDetailActivity) fragment.getActivity()).loadCartList();
            ((ShopMallGoodsDetailActivity) fragment.getActivity()).setAddedToCart(false);
            dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.no_more_stock, Toast.LENGTH_SHORT).show();
        }
    }

}
