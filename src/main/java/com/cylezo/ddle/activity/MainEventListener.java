/*
 * Login callback for the main screen: after a successful login of type "biclick", the "index"
 * parameter is parsed to a number and passed to handleTabClick.
 */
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
    public void onLoginSuccess(String type, HashMap params) {
        int tabIndex;
        // Calling equals on the literal means a null type is simply skipped.
        if ("biclick".equals(type)) {
            tabIndex = NumberUtils.parseIntSafe((String) params.get("index"));
            activity.handleTabClick(tabIndex);
        }
    }

    @Override
    public void onLoginCancelled() {
    }
}
