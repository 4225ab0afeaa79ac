/*
 * Handler that sends positive-what replies and their Httpbackdata to handleBalanceResult; for
 * other codes, a non-null obj goes to handleError as text.
 */
package com.cylezo.ddle.activity;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class MoneyDetailMessageHandler extends Handler {
    final MoneyDetailActivity activity;

    MoneyDetailMessageHandler(MoneyDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // what doubles as the request code and is forwarded to either method; a non-positive what
        // with a null obj reaches neither.
        if (message.what > 0) {
            activity.handleBalanceResult((Httpbackdata) message.obj, message.what);
        } else if (message.obj != null) {
            activity.handleError(message.obj.toString(), message.what);
        }
    }
}
