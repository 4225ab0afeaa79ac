/*
 * Keeps one lazily created push sender that posts a single text message to the API. It passes its
 * PushHandler with the request, so the listener set beforehand sees any positive codes delivered
 * to that handler. The form body joins cqid, the text escaped by HttpManager, and the stored
 * credit token.
 */
package com.cylezo.ddle.e;

import android.os.Handler;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;

public class PushManager {

    private static String serverUrl = AppConfig.apiUrl;
    private static PushManager instance = null;

    PushListener listener;
    private Handler handler = new PushHandler(this);

    public void setListener(PushListener listener) {
        this.listener = listener;
    }

    public static PushManager getInstance(String urlPrefix) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager() {

    }

    public void sendPushText(String cqid, String text, int nextCode) {
        if (text.length() < 1) {
            return;
        }
        String postData = "mod=push&action=toOneTxt&cqid=" + cqid + "&cid=no&txt=" + HttpManager.escapeAmpersand(text, serverUrl) + "&u_token=" + AppHelper.getUserPrefs().getCreditUserAc();
        HttpManager.getTagged(serverUrl, postData, nextCode, handler, AppConfig.charsetUtf8);
    }
}
