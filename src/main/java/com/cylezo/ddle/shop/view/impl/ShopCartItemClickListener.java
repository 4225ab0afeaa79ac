/*
 * Handles a tap on a cart list row by taking the row's first item view and showing its goods name
 * in a short toast on the cart activity.
 */
package com.cylezo.ddle.shop.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylezo.ddle.shop.component.CartItemView;

import ren.android.ddle.R;

class ShopCartItemClickListener implements AdapterView.OnItemClickListener {

    final ShopCartActivity activity;

    ShopCartItemClickListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    /**
     * The row's ll_container must hold at least one child, and that child must be a CartItemView,
     * because the first child is cast and read with no check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row is a store's container; the toast shows the name of its first goods.
        CartItemView itemV = (CartItemView) ((ViewGroup) view.findViewById(R.id.ll_container)).getChildAt(0);
        Toast.makeText(activity, itemV.getGoods_name(), Toast.LENGTH_SHORT).show();
    }
}
