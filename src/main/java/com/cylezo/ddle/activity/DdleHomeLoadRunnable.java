/*
 * Each run() creates a new UpdateChecker for the home activity and calls its checkAndUpdate().
 */
package com.cylezo.ddle.activity;

import com.cylezo.ddle.h.UpdateChecker;

class DdleHomeLoadRunnable implements Runnable {
    final DdleHomePageActivity activity;

    DdleHomeLoadRunnable(DdleHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        (new UpdateChecker(activity)).checkAndUpdate();
    }
}
