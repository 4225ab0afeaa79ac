/*
 * Stand-in for the payment plugin's screen behind com.a.a.a_2. It takes no payment: it finishes at
 * once with the extra "result" = "pay_cancel" (unpaid). Only a test may set another answer (for
 * example "pay_success") through answerForTest.
 */
package com.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayPluginActivity extends Activity {
    private static String answer = "pay_cancel";

    /** For tests only: the result the next payments hand back; null resets to "pay_cancel". */
    public static void answerForTest(String result) {
        answer = result == null ? "pay_cancel" : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("result", answer));
        finish();
    }
}
