/*
 * Validates the quantity typed into a dialog's EditText against the fragment's selected spec and,
 * when it passes, stores it and closes the dialog. The checks run in order: empty text,
 * NumberUtils.fitsInt, zero, then the selected spec's stock. Each failure shows a toast and keeps
 * the dialog open.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cylezo.ddle.util.NumberUtils;

class QuantityInputListener implements View.OnClickListener {

    final GoodsDetailFragment2 fragment;
    final EditText editText;
    final Dialog dialog;

    QuantityInputListener(GoodsDetailFragment2 fragment, EditText editText, Dialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((ShopMallGoodsDetailActivity) fragment.getActivity()).setAddedToCart(false);
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(fragment.getActivity(), "数量不能为空", Toast.LENGTH_SHORT).show();
        } else if (!NumberUtils.fitsInt(content)) {
            Toast.makeText(fragment.getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(content) == 0) {
            Toast.makeText(fragment.getActivity(), "数量必须大于0", Toast.LENGTH_SHORT).show();
        } else if (Integer.valueOf(content) > fragment.stocks[fragment.selectedIndex]) {
            Toast.makeText(fragment.getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
        } else {
            // Both the current quantity and the per-spec slot are set, so switching to another
            // spec and back shows this value again.
            fragment.quantity = Integer.parseInt(content);
            fragment.quantityText.setText("" + fragment.quantity);
            fragment.quantities[fragment.selectedIndex] = fragment.quantity;
            fragment.countText.setText(fragment.quantity + "件");
            // The listener hears the new count only after all the views show it.
            if (fragment.quantityListener != null)
                fragment.quantityListener.onCountChanged(fragment.quantity);
            dialog.dismiss();
        }
    }

}
