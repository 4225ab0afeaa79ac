package com.cylezo.ddle.shop.presenter2;

import com.cylezo.ddle.shop.callback.CheckoutView;

import java.util.ArrayList;

class LoadCallback implements CheckoutView {
    final LoadPresenter presenter;

    LoadCallback(LoadPresenter loadPresenter) {
        presenter = loadPresenter;
    }

    /**
     * The goods count string is handed to the view rather than written into a field.
     */
    @Override
    public void showGoodsCount(String count) {
        presenter.view.showGoodsCount(count);
    }

    @Override
    public void updateList(ArrayList arrayList) {
        presenter.view.updateList(arrayList);
    }

    @Override
    public void updateError(String errorMsg) {
        presenter.view.updateError(errorMsg);
    }
}
