/*
 * Stand-in for EasyPermissions (shrunk to c.a.a.b_2), the runtime-permission helper, over the
 * platform permission API: a(ctx, perms) = hasPermissions, a(activity, rationale, code, perms) =
 * requestPermissions (rationale dialog first when the platform asks for one), a(code, perms,
 * results, receiver) = onRequestPermissionsResult, which calls back the receiver's e callbacks and,
 * once all were granted, its methods annotated @a_2(a = code).
 */
package c.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class b_2 {

    private b_2() {
    }

    /** True when every permission is granted (always before Android 6, where install grants them). */
    public static boolean a(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms under requestCode. If the platform says a rationale should be shown, the
     * rationale is shown first: OK asks, cancel reports all perms denied.
     */
    public static void a(final Activity activity, String rationale, final int requestCode, final String... perms) {
        if (Build.VERSION.SDK_INT < 23) {
            // Granted at install time: answer as the platform would.
            int[] results = new int[perms.length];
            a(requestCode, perms, results, activity);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || activity.shouldShowRequestPermissionRationale(perm);
        }
        if (showRationale && rationale != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.requestPermissions(perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof e) {
                                ((e) activity).b(requestCode, new ArrayList<>(Arrays.asList(perms)));
                            }
                        }
                    })
                    .show();
        } else {
            activity.requestPermissions(perms, requestCode);
        }
    }

    /**
     * Sorts the platform's answer into granted and denied, tells the receiver (if it takes the
     * callbacks) and, when nothing was denied, runs its @a_2(a = requestCode) methods.
     */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (receiver instanceof e) {
            if (!granted.isEmpty()) {
                ((e) receiver).a(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((e) receiver).b(requestCode, denied);
            }
        }
        if (!granted.isEmpty() && denied.isEmpty()) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                a_2 ann = method.getAnnotation(a_2.class);
                if (ann == null || ann.a() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot execute method " + method.getName()
                            + " because it is non-void method and/or has input parameters.");
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                }
            }
        }
    }
}
