/*
 * Relays list and error results from a reflectively created DataInitializer to the ListCallback
 * given to ReflectPresenter, unchanged.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.request.ListCallback;

import java.util.ArrayList;

class ReflectCallback implements ListCallback {
    final ReflectPresenter presenter;

    ReflectCallback(ReflectPresenter reflectPresenter) {
        presenter = reflectPresenter;
    }

    @Override
    public void updateList(ArrayList arrayList) {
        presenter.callback.updateList(arrayList);
    }

    @Override
    public void updateError(String errorMsg) {
        presenter.callback.updateError(errorMsg);
    }
}
