/*
 * Stand-in for the payment plugin the credit pay centre calls (shrunk to com.a.a.a_2,
 * a(activity, payData, mode)). No payment can be made here: it opens com.a.a.PayPluginActivity for
 * request code 1356, which hands back "result" = "pay_cancel" (unpaid) unless a test has set
 * another answer there.
 */
package com.a.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    /** The request code the caller reads the plugin's reply under. */
    public static final int REQUEST_CODE = 1356;

    /** Starts the payment for payData; mode "00" is production. */
    public static void a(Activity activity, String payData, String mode) {
        Intent intent = new Intent(activity, PayPluginActivity.class);
        intent.putExtra("payData", payData);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
