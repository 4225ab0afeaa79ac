/*
 * Checkout screen callbacks: list updates from ListCallback plus the goods count text.
 */
package com.cylezo.ddle.shop.callback;

import com.cylezo.request.ListCallback;

public interface CheckoutView extends ListCallback {
    void showGoodsCount(String goodsCount);
}
