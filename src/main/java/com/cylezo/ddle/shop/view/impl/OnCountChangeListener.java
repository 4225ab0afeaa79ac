package com.cylezo.ddle.shop.view.impl;

/**
 * QuantityInputListener calls this with the quantity only after it passes the checks.
 */
public interface OnCountChangeListener {

    /**
     * 数量改变时的监听器
     * @param count 改变过后的数量
     */
    void onCountChanged(int count);

}
