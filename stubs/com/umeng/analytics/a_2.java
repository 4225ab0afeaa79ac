/*
 * Stand-in for an Umeng analytics configuration class (shrunk to com.umeng.analytics.a_2) whose
 * switch SplashActivity sets at start-up. The value is only kept.
 */
package com.umeng.analytics;

public class a_2 {
    static boolean switchA;

    public static void a(boolean on) {
        switchA = on;
    }
}
