/*
 * Retry click listener for an activity's no-network overlay. The activity restarts only if a
 * network is now available.
 */
package com.cylezo.ddle;

import android.view.View;

class ActivityRetryListener implements View.OnClickListener {

    final BaseActivity2 activity;

    ActivityRetryListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restartActivity();
    }

}
