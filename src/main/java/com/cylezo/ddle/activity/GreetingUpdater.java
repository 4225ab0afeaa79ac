/*
 * Runnable that sets registButton to a greeting with the stored user name; it changes a view, so
 * it must run on the UI thread.
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.AppHelper;

class GreetingUpdater implements Runnable {

    final DdleHomePageActivity activity;

    GreetingUpdater(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registButton.setText("欢迎你," + AppHelper.getUserPrefs().getUserName() + ".");
    }
}
