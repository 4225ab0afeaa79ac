package com.cylezo.ddle.activity;

import java.util.HashMap;

import com.cylezo.ddle.util.LoginCallback;
import com.cylezo.ddle.util.NumberUtils;

class MainEventListener implements LoginCallback {
    final MainActivity activity;

    MainEventListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String s, HashMap hashmap) {
        int i;
        // Only "biclick" events switch tabs; the tab index comes from the map's "index" entry.
        if ("biclick".equals(s)) {
            i = NumberUtils.parseIntSafe((String) hashmap.get("index"));
            activity.handleTabClick(i);
        }
    }

    @Override
    public void onLoginCancelled() {
    }
}
