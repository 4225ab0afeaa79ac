/*
 * Builds GET query strings from paired name and value arrays and sends them through HttpManager
 * with a LoadHandler bound to this loader. The handler routes a positive message code to
 * onLoadStrSuccess, which forwards the Httpbackdata and code to the ActivityCallback if one is
 * set. Any other code goes to onLoadStrError, which does nothing unless a subclass overrides it.
 */
package com.cylezo.request;

import android.os.Handler;
import android.util.Log;

import com.cylezo.credit.sutra.ActivityCallback;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;

public class HtmlLoader {

    ActivityCallback callBack;

    public void setCallBack(ActivityCallback callBack) {
        this.callBack = callBack;
    }

    protected void onLoadStrError(String str, int code) {

    }

    protected void onLoadStrSuccess(Httpbackdata result, int code) {
        if (callBack != null) {
            callBack.FragementActivityCallBack(result, code);
        }

    }

    /**
     * LoadHandler's constructor uses the no-argument Handler constructor, so it binds to the
     * Looper of the thread that constructs this HtmlLoader, and results are delivered on that
     * thread.
     */
    private Handler getHtmlhandler = new LoadHandler(this);

    /**
     * 获取网页回馈的数据
     *
     * @param netAddress 接口地址
     * @param names      请求参数名称
     * @param values     请求参数值
     * @param what       请求唯一识别
     */
    public void getHtmlFromServer(String netAddress, String[] names, String[] values, int what) {
        // Mismatched array lengths only log an error; no request is sent and no callback runs.
        if ((names.length != values.length)) {
            Log.e("getHtmlFromServer", "接口有误");
        } else {
            String paras = "";
            int length = names.length;
            // Each pair adds "&name=value", so {a,b} with {1,2} gives "&a=1&b=2"; empty arrays
            // give "".
            for (int i = 0; i < length; i++) {
                paras += "&" + names[i] + "=" + HttpManager.escapeAmpersand(values[i], netAddress);
            }
            HttpManager.get(netAddress, paras, what, getHtmlhandler);
        }

    }

    /**
     * 获取网页回馈的数据
     *
     * @param netAddress 接口地址
     * @param names      请求参数名称
     * @param values     请求参数值
     * @param uniqueKey  请求唯一识别
     */
    public void getHtmlFromServer(String netAddress, String[] names, String[] values, int uniqueKey,
                                  String saveKey) {
        if ((names.length != values.length)) {
            Log.e("getHtmlFromServer", "接口有误");
        } else {
            String paras = "";
            int length = names.length;
            for (int i = 0; i < length; i++) {
                paras += "&" + names[i] + "=" + HttpManager.escapeAmpersand(values[i], netAddress);
            }
            // Builds the same query as the other overload, but sends it via getTagged with saveKey
            // as an extra argument.
            HttpManager.getTagged(netAddress, paras, uniqueKey, getHtmlhandler, saveKey);
        }

    }

}
