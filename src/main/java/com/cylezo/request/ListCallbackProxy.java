package com.cylezo.request;

import java.util.ArrayList;

class ListCallbackProxy implements ListCallback {
    final ListPresenter presenter;

    ListCallbackProxy(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateList(ArrayList list) {
        // presenter.listCallback is read on every call, so reassigning it redirects later results.
        presenter.listCallback.updateList(list);
    }

    @Override
    public void updateError(String error) {
        presenter.listCallback.updateError(error);
    }
}
