/*
 * Delivers HTTP replies posted to this handler back to a BaseActivity2. Every message first
 * dismisses the shared loading indicator; a positive what code then goes to onHttpResult, and
 * anything else goes to onHttpError.
 */
package com.cylezo.ddle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

class ActivityHandler extends Handler {

    final BaseActivity2 activity;

    ActivityHandler(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingHelper.dismissLoading();

        if (msg.what > 0) {
            activity.onHttpResult((Httpbackdata) msg.obj, msg.what);
        } else if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
            activity.onHttpError(msg.obj.toString(), msg.what);
        }
    }
}
