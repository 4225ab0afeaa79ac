/*
 * Delivers HTTP replies to a BaseFragment. Every message dismisses the loading indicator; positive
 * codes go to onHttpResult, and all others go to onHttpError.
 */
package com.cylezo.ddle;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

class FragmentHandler extends Handler {

    final BaseFragment fragment;

    FragmentHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingHelper.dismissLoading();

        if (msg.what > 0) {
            fragment.onHttpResult((Httpbackdata) msg.obj, msg.what);
        } else {
            String errorMsg;
            // A null payload still reports an error, using a fixed message, so every non-positive
            // code reaches onHttpError.
            if (msg.obj == null) {
                errorMsg = "获取数据失败";
            } else {
                errorMsg = msg.obj.toString();
            }
            fragment.onHttpError(errorMsg, msg.what);
        }
    }
}
