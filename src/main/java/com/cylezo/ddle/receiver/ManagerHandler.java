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
        manager.handleServerTag(((Httpbackdata) msg.obj).strmsg);
    }
}
