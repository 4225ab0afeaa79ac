/*
 * Receives the clicked view when CartItemView's goods content area is tapped.
 */
package com.cylezo.ddle.shop.component;

import android.view.View;

/**
 * 前往商品的监听器
 */
public interface GotoGoodsListener {
    public void onClick(View view);

}
