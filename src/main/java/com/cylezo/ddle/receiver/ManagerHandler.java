package com.cylezo.ddle.receiver;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

class ManagerHandler extends Handler {

    final ReceiverManager manager;

    ManagerHandler(ReceiverManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // a failed fetch carries its error text (what < 0): nothing to hand on
        if (msg.what > 0) {
            manager.handleServerTag(((Httpbackdata) msg.obj).strmsg);
        }
    }
}
