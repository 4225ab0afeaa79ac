package com.cylezo.ddle.shop.view.impl;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cylezo.ddle.shop.component.CartItemView;

class ShopCartItemClickListener implements AdapterView.OnItemClickListener {

    final ShopCartActivity activity;

    ShopCartItemClickListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row view must be a CartItemView for this cast to hold; the toast shows its goods
        // name.
        CartItemView itemV = (CartItemView) view;
        Toast.makeText(activity, itemV.getGoods_name(), Toast.LENGTH_SHORT).show();
    }
}
