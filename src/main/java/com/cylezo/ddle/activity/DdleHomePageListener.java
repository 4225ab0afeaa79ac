/*
 * Login callback for the home page: a successful login reloads the page only when type equals
 * DdleHomePageActivity's class name, and a cancelled login does nothing.
 */
package com.cylezo.ddle.activity;

import java.util.HashMap;

import com.cylezo.ddle.util.LoginCallback;

class DdleHomePageListener implements LoginCallback {
    final DdleHomePageActivity activity;

    DdleHomePageListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onLoginSuccess(String type, HashMap params) {
        if (type.equals(DdleHomePageActivity.class.getName()))
            activity.loadHomePage();
    }
}
