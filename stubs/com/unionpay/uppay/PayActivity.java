/*
 * Stand-in for the UnionPay plugin's payment screen (com.unionpay.uppay.PayActivity). It takes no
 * payment: it finishes at once with the extra "pay_result" = "cancel" (the user backed out). Only a
 * test may set another answer ("success" or "fail") through answerForTest.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static String answer = "cancel";

    /** For tests only: the pay_result the next payment screens hand back; null resets to "cancel". */
    public static void answerForTest(String payResult) {
        answer = payResult == null ? "cancel" : payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
