package com.cylezo.request;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;

/**
 * 返回的结果
 */
class LoadHandler extends Handler {
    final HtmlLoader loader;

    LoadHandler(HtmlLoader htmlLoader) {
        loader = htmlLoader;

    }

    /**
     * A positive what means success with an Httpbackdata payload; otherwise the negative code is
     * reported as it came.
     */
    @Override
    public void handleMessage(Message msg) {
        //成功就是正数 负数就是错误
        if (msg.what > 0) {
            loader.onLoadStrSuccess((Httpbackdata) msg.obj, msg.what);
        } else {
            //请求数据有误 出现各种问题
            loader.onLoadStrError(msg.obj.toString(), msg.what);
        }
    }
}
