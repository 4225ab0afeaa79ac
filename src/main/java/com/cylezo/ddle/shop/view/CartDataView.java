package com.cylezo.ddle.shop.view;

import java.util.ArrayList;

/**
 * Every update passes both the full cart list and the selection.
 */
public interface CartDataView {
    void updateSelected(ArrayList cartList, ArrayList selectList);
    void updateCarts(ArrayList cartList, ArrayList selectList);
    void showResult(String msg, String code);
    void hideProgress();
}
