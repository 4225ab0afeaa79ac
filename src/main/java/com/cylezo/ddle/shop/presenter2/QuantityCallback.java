/*
 * Relays list and error results from the order list loader to the presenter's ShopCartBaseView
 * unchanged, reading presenter.view at each call.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.OrderListView;

import java.util.ArrayList;

class QuantityCallback implements OrderListView {
    final QuantityPresenter presenter;

    QuantityCallback(QuantityPresenter quantityPresenter) {
        presenter = quantityPresenter;
    }

    @Override
    public void updateList(ArrayList arrayList) {
        presenter.view.updateList(arrayList)
        ;
    }

    @Override
    public void updateError(String errorMsg) {
        presenter.view.updateError(errorMsg);
    }
}
