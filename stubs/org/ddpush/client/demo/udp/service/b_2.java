/*
 * Stand-in for the DDPush UDP push client's service helper (shrunk to
 * org.ddpush.client.demo.udp.service.b_2): a() = the shared instance, a(context) = start the push
 * client without a user, a(context, userName) = start it bound to a user name ("2$<uid>" here).
 * There is no push server here: it only remembers who it was started for.
 */
package org.ddpush.client.demo.udp.service;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private static final String TAG = "DDPush";
    private static b_2 instance;

    private Context context;
    private String userName;

    private b_2() {
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** Starts the client with no user bound. */
    public void a(Context context) {
        a(context, null);
    }

    /** Starts the client bound to userName. */
    public synchronized void a(Context context, String userName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userName = userName;
        Log.v(TAG, "start " + (userName == null ? "(no user)" : userName));
    }
}
