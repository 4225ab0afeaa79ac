package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.TitledListCallback;

import java.util.ArrayList;

/**
 * Passes items with their title, and messages, on unchanged to the wrapped callback.
 */
class SaintCallbackProxy implements TitledListCallback {

    final SaintController controller;
    final TitledListCallback callback;

    SaintCallbackProxy(SaintController controller, TitledListCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void showItems(ArrayList list, String title) {
        callback.showItems(list, title);
    }

    @Override
    public void showMessage(String message) {
        callback.showMessage(message);
    }
}
