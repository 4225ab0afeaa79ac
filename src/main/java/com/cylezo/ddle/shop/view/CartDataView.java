package com.cylezo.ddle.shop.view;

import java.util.ArrayList;

/**
 * Every update passes both the shop rows and the banner images.
 */
public interface CartDataView {
    void updateSelected(ArrayList shops, ArrayList topImgs);
    void updateCarts(ArrayList shops, ArrayList topImgs);
    void showResult(String picUri, String clickUrl);
    void hideProgress();
}
