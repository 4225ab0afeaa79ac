/*
 * Shop home callbacks: show or append shops with banner images, an error, and a count image.
 */
package com.cylezo.ddle.shop.callback;

import java.util.ArrayList;

public interface ShopIndexView {
    void showShopList(ArrayList shops, ArrayList topImgs);
    void appendShopList(ArrayList shops, ArrayList topImgs);
    void showError();
    void showCountImage(String url, String clickUrl);
}
