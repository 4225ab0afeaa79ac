/*
 * View click handler that forwards every click on its view to UncaughtExceptionActivity.retry,
 * keeping the activity only for that call.
 */
package com.cylezo.credit.activity;

import android.view.View;

class UncaughtExceptionRetryListener implements View.OnClickListener {
    final UncaughtExceptionActivity activity;

    UncaughtExceptionRetryListener(UncaughtExceptionActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
