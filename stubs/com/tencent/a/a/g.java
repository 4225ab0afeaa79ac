/*
 * Stand-in for the Tencent location SDK's request (TencentLocationRequest, shrunk to
 * com.tencent.a.a.g): a() = create, a(boolean) = allow a cached fix, a(long) = update interval in ms.
 */
package com.tencent.a.a;

public class g {
    boolean allowCache;
    long interval = 10000L;

    private g() {
    }

    public static g a() {
        return new g();
    }

    public g a(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public g a(long intervalMillis) {
        this.interval = intervalMillis;
        return this;
    }
}
