/*
 * Single-method callback that passes a boolean state change to its listener.
 */
package com.cylezo.ddle.shop.view.impl;

public interface OnLoadingStateListener {
    /**
     * 状态变化监听
     */
    void onStateChanged(boolean status);

}
