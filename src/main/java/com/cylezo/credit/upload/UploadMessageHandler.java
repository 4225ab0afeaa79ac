package com.cylezo.credit.upload;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

/**
 * Results for UploadPhoneDetailtActivity: app-server replies (Httpbackdata: 4096, 8192, 16384) go
 * to onDataResult, carrier-step texts to handleResult under their step code, failures (negative
 * code) to onError.
 */
class UploadMessageHandler implements Handler.Callback {
    final UploadPhoneDetailtActivity activity;

    UploadMessageHandler(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what < 0) {
            LoadingHelper.dismissLoading();
            activity.onError(String.valueOf(msg.obj), -msg.what);
        } else if (msg.obj instanceof Httpbackdata) {
            activity.onDataResult((Httpbackdata) msg.obj, msg.what);
        } else {
            activity.handleResult(String.valueOf(msg.obj), msg.what);
        }
        return true;
    }
}
