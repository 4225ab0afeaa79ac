/*
 * Routes request replies to MainActivity: a positive what sends the Httpbackdata to handleResult,
 * otherwise a non-null obj goes to onRequestError as text.
 */
package com.cylezo.ddle.activity;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // A message whose what is zero or below and whose obj is null is dropped.
        if (message.what > 0)
            activity.handleResult((Httpbackdata) message.obj, message.what);
        else
        if (message.obj != null)
            activity.onRequestError(message.obj.toString(), message.what);
    }
}
