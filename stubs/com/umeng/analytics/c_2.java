/*
 * Stand-in for an Umeng analytics configuration class (shrunk to com.umeng.analytics.c_2) whose two
 * switches SplashActivity sets at start-up. The values are only kept.
 */
package com.umeng.analytics;

public class c_2 {
    static boolean switchA;
    static boolean switchB;

    public static void a(boolean on) {
        switchA = on;
    }

    public static void b(boolean on) {
        switchB = on;
    }
}
