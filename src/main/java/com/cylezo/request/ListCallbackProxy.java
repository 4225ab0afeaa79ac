package com.cylezo.request;

import java.util.ArrayList;

class ListCallbackProxy implements ListCallback {
    final ListPresenter outer;

    ListCallbackProxy(ListPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void updateList(ArrayList list) {
        // outer.listCallback is read on every call, so reassigning it redirects later results.
        outer.listCallback.updateList(list);
    }

    @Override
    public void updateError(String error) {
        outer.listCallback.updateError(error);
    }
}
