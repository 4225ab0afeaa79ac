package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes both events on unchanged to the callback given at construction.
 */
class PersonZoneCallbackProxy implements DataCallback {

    final PersonZoneController controller;
    final DataCallback callback;

    PersonZoneCallbackProxy(PersonZoneController controller, DataCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onDataLoaded(ArrayList list, HashMap dataMap) {
        callback.onDataLoaded(list, dataMap);
    }

    @Override
    public void finishLoading() {
        callback.finishLoading();
    }
}
