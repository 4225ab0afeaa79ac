package com.cylezo.ddle.util;

import com.cylezo.ddle.activity.WebActivity;

import java.util.Map;

/**
 * A command from a web page (wscall://…?invokeMethodName=name&…), run by the WebActivity on its
 * UI thread.
 */
public class JsCommand implements Runnable {

    private final WebActivity activity;
    private final String name;
    private final Map params;

    public JsCommand(WebActivity activity, String name, Map params) {
        this.activity = activity;
        this.name = name;
        this.params = params;
    }

    public void dispatch() {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        activity.onCmdFromJs(name, params);
    }
}
