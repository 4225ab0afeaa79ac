/*
 * Forwards each message whose what code is positive to the owning PushManager's listener, and
 * drops it while no listener is set.
 */
package com.cylezo.ddle.e;

import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler {
    final PushManager manager;

    PushHandler(PushManager push) {
        manager = push;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what > 0 && manager.listener != null) {
            manager.listener.onMessageReceived(msg.what);
        }

    }
}
