package com.cylezo.credit.upload;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

/**
 * Results for UploadPhoneDetailForComActivity: app-server replies (Httpbackdata: 4096, 8192, 16384, 262144) go
 * to onDataResult, carrier-step texts to handleResult under their step code, failures (negative
 * code) to showMessage.
 */
class PhoneDetailForComHandler implements Handler.Callback {
    final UploadPhoneDetailForComActivity activity;

    PhoneDetailForComHandler(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what < 0) {
            LoadingHelper.dismissLoading();
            activity.showMessage(String.valueOf(msg.obj), -msg.what);
        } else if (msg.obj instanceof Httpbackdata) {
            activity.onDataResult((Httpbackdata) msg.obj, msg.what);
        } else {
            activity.handleResult(String.valueOf(msg.obj), msg.what);
        }
        return true;
    }
}
