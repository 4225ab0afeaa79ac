/*
 * Stand-in for the UnionPay payment plugin's launcher (com.unionpay.UPPayAssistEx). No payment can
 * be made here: it opens the stand-in payment screen (com.unionpay.uppay.PayActivity), which hands
 * back "pay_result" = "cancel" unless a test has set another answer there.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    /** The request code the plugin starts its screen with; the reply comes to onActivityResult. */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts payActivity for the order tn. spId and sysProvider are the plugin's optional ids, mode
     * is "00" (production) or "01" (test). Returns 0 once the screen is started.
     */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                    String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
