package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.MessageCallback;

import java.util.ArrayList;

/**
 * Passes both events on unchanged to the callback given at construction.
 */
class SutraListCallbackProxy implements MessageCallback {

    final SutraListController controller;
    final MessageCallback callback;

    SutraListCallbackProxy(SutraListController controller, MessageCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onItems(ArrayList list) {
        callback.onItems(list);
    }

    @Override
    public void onMessage(String message) {
        callback.onMessage(message);
    }
}
