/*
 * Receives the row's bound Goods when CartItemView's plus or minus button is tapped.
 */
package com.cylezo.ddle.shop.component;

import com.cylezo.ddle.shop.bean.Goods;

/**
 * 增加减少数量
 */
public interface ItemQuantityListener {
    void increase(Goods goods);//增加

    void decrease(Goods goods);//减少
}
