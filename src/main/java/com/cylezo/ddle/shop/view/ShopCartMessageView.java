/*
 * Extends ListCallback with a way to display the cart's goods count as text.
 */
package com.cylezo.ddle.shop.view;

import com.cylezo.request.ListCallback;

public interface ShopCartMessageView extends ListCallback {
    void showGoodsCount(String count);
}
