/*
 * Marks a shopping-cart list screen by the ListCallback contract alone, adding no methods.
 */
package com.cylezo.ddle.shop.view;

import com.cylezo.request.ListCallback;

public interface ShopCartBaseView extends ListCallback {
}
