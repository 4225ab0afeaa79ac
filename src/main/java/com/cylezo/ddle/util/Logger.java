package com.cylezo.ddle.util;

import android.util.Log;

/**
 * 日志输出，tag 加统一前缀；{@link #enabled} 为 false 时不输出。
 */
public class Logger {

    public static boolean enabled = true;

    private static final String PREFIX = "ddle_";

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void verbose(String tag, Object msg) {
        if (enabled) {
            Log.v(PREFIX + tag, text(msg));
        }
    }

    public static void debug(String tag, Object msg) {
        if (enabled) {
            Log.d(PREFIX + tag, text(msg));
        }
    }

    public static void info(String tag, Object msg) {
        if (enabled) {
            Log.i(PREFIX + tag, text(msg));
        }
    }

    public static void warn(String tag, Object msg) {
        if (enabled) {
            Log.w(PREFIX + tag, text(msg));
        }
    }

    public static void error(String tag, Object msg) {
        if (enabled) {
            Log.e(PREFIX + tag, text(msg));
        }
    }

    public static void v(String tag, Object msg) {
        verbose(tag, msg);
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }
}
