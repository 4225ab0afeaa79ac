/*
 * Receives the clicked header view when CartItemView's shop header is tapped.
 */
package com.cylezo.ddle.shop.component;

import android.view.View;

/**
 * 前往店铺的监听器
 */
public interface GotoStoreListener {
    public void onClick(View view);

}
