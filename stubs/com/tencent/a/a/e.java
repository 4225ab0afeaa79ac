/*
 * Stand-in for the Tencent location SDK's manager (TencentLocationManager, shrunk to
 * com.tencent.a.a.e): a(context) = getInstance, a(request, listener) = requestLocationUpdates,
 * a(listener) = removeUpdates. There is no positioning here: the device's location is a setting,
 * given with setLocation(latitude, longitude, address). A request reports it once, on the calling
 * thread's looper, through the listener; with no location set it reports error 404 ("no location
 * set"). A listener removed before the report gets nothing.
 */
package com.tencent.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {
    /** The SDK's "unknown error" code, used when no location is set. */
    public static final int ERROR_UNKNOWN = 404;

    private static e instance;
    private static c_2 location;

    private final List<d> listeners = new ArrayList<>();

    private e(Context context) {
    }

    /** The setting: the location every request reports from now on; null address means "". */
    public static synchronized void setLocation(double latitude, double longitude, String address) {
        location = new c_2(latitude, longitude, address == null ? "" : address);
    }

    /** Clears the setting, so requests report ERROR_UNKNOWN. */
    public static synchronized void clearLocation() {
        location = null;
    }

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context);
        }
        return instance;
    }

    /** Registers listener and schedules one report. Returns 0 (request accepted). */
    public int a(g request, final d listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
                c_2 fix;
                synchronized (e.class) {
                    fix = location;
                }
                if (fix != null) {
                    listener.a(fix, 0, "OK");
                } else {
                    listener.a((c_2) null, ERROR_UNKNOWN, "no location set");
                }
            }
        });
        return 0;
    }

    /** Unregisters listener; a report not yet delivered to it is dropped. */
    public void a(d listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
