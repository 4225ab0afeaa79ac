package com.cylezo.ddle.util.permission;

import android.app.Activity;
import android.content.Context;

/**
 * Runtime permission checks and requests (EasyPermissions).
 */
public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... perms) {
        return c.a.a.b_2.a(context, perms);
    }

    /** Asks for perms, showing rationale first when the user has refused before. */
    public static void requestPermissions(Activity activity, String rationale, int requestCode, String[] perms) {
        c.a.a.b_2.a(activity, rationale, requestCode, perms);
    }
}
