/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): session, page and
 * event tracking and error reports. Nothing is sent anywhere; calls are only logged. The shrunk
 * member c keeps the name the app calls: the start-up call made in onCreate.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.v(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.v(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.v(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.v(TAG, "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.v(TAG, "onEvent " + eventId);
    }

    public static void reportError(Context context, Throwable error) {
        Log.v(TAG, "reportError", error);
    }

    /** The start-up call made from onCreate. */
    public static void c(Context context) {
        Log.v(TAG, "start " + context.getClass().getSimpleName());
    }

    /** The call made when the app exits. */
    public static void onKillProcess(Context context) {
        Log.v(TAG, "exit");
    }
}
