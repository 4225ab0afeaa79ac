/*
 * Exposes methods that page JavaScript can call on a web view, and passes each call on to the
 * hosting BaseWebActivity, which is held through a weak reference. The constructor casts the given
 * context to that activity, so the context must be one. The calls handle commands, closing, image
 * preview, back results and page HTML.
 */
package org.obvevo.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cylezo.credit.base.BaseWebActivity;
import com.cylezo.credit.upload.RegNullPersonActivity;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.receiver.BackResultHolder;
import com.cylezo.ddle.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 	JavaScript 回调本地方法的工具类
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"}) public class CreditWebViewCallback {
    private static final String TAG = "TalkWebViewCallback";
    // Weak, so this bridge does not keep the activity alive; get() returns null once the activity
    // is collected.
    private final WeakReference mActivity;


    public CreditWebViewCallback(Context context) {
        // Throws ClassCastException if the context is not a BaseWebActivity.
        mActivity = new WeakReference<BaseWebActivity>((BaseWebActivity) context);
    }

    /**
     * JavaScript 调用 Toast，当前不做处理
     */
    @JavascriptInterface public void toast(String msg) {
    }

    /**
     * JavaScript 调用 关闭app activity 
     */
    @JavascriptInterface public void close() {
        Logger.debug(TAG, "close");
        ((BaseWebActivity) mActivity.get()).finish();
    }

    @JavascriptInterface public void cmd(String cmd) {
        // Drops the command when the activity has already been collected.
        if ((mActivity != null) && (mActivity.get() != null)) {
            ((BaseWebActivity) mActivity.get()).onCmdFromJs(cmd);
        }
    }

    /**
     * JavaScript id 图片预览
     */
    @JavascriptInterface public void openImage(String res) {
        if ((mActivity != null) && (mActivity.get() != null)) {
            // Needs at least three "@@" parts, and the second is not read; for example,
            // "a-_-b@@x@@1" opens images a and b at position 1.
            String[] datas = res.split("@@");
            String links = datas[0];
            String index = datas[2];

            AppHelper.openImageViewer((Activity) mActivity.get(), links.split("-_-"), Integer.parseInt(index));
        }
    }

    /**
     * JavaScript 返回前个页面
     */
    @JavascriptInterface public void setBackResult(String key, String result) {
        // The result is stored under key even when it is empty; only a non-empty result then
        // closes all web activities.
        BackResultHolder.storeResult(key, result);
        Log.e("getUrlName:", key + " : " + result);
        if(!TextUtils.isEmpty(result)){
            ((BaseWebActivity) mActivity.get()).exitAllWebActivity();
        }

    }

    @JavascriptInterface public void sendHtml(String html, String baseURL){
        System.err.println(html);
        System.err.println(baseURL);
        // Only a RegNullPersonActivity host takes page HTML; any other host makes this call throw
        // IllegalArgumentException.
        if(mActivity.get() instanceof RegNullPersonActivity) {
            ((RegNullPersonActivity) mActivity.get()).sendHtml(html, baseURL);
        } else {
            throw new IllegalArgumentException("need RegNullPersonActivity!!");
        }
    }
    // Single-method callback that receives one string argument.
    public interface CallBack {
        void handleMessage(String args);
    }

}
