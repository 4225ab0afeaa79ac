/*
 * Routes HTTP result messages to PracticeActivity, choosing success or failure by the sign of
 * msg.what.
 */
package com.cylezo.credit.sutra;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class PracticeHandler extends Handler {

    final PracticeActivity activity;

    PracticeHandler(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // e.g. what 3 is a success for type 3, and what -3 is an error for type 3; 0 counts as a
        // failure.
        if (msg.what > 0) {
            activity.onLoadStrSuccess((Httpbackdata) msg.obj, msg.what);
        } else {
            // 请求失败
            activity.onLoadStrError(msg.obj.toString(), -msg.what);
        }
    }
}
