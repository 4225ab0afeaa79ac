/*
 * Drives the once-a-second countdown on the SMS-code button. It reads and decrements the static
 * RegPassActivity.countdownSeconds, which the activity resets before starting a countdown. Each
 * run either shows the seconds left, disables the button and reposts itself, or, once the count is
 * zero, re-enables the button.
 */
package com.cylezo.ddle.register;

import android.os.Build;
import android.os.Handler;
import android.widget.TextView;

import ren.android.ddle.R;

class CodeCountdownTask implements Runnable {
    private final RegPassActivity activity;
    private final TextView button;

    CodeCountdownTask(RegPassActivity activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    public void run() {
        Handler mHandler = new Handler();
        if (RegPassActivity.countdownSeconds > 0) {
            int secondsLeft = RegPassActivity.countdownSeconds;
            // The label shows the value before the decrement. From 120, the first run shows 120
            // and leaves 119, so the button unlocks on the run after the 120th.
            RegPassActivity.countdownSeconds--;
            this.button.setText("重新获取" + (secondsLeft) + "秒");
            // A Handler made with no arguments uses the current thread's looper, so reposted runs
            // stay on the thread that started the task.
            mHandler.postDelayed(this, 1000);
            this.button.setClickable(false);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.bj_huisekuang_baisedi_r2));
            } else {
                this.button.setBackground(this.activity.getResources().getDrawable(R.drawable.bj_huisekuang_baisedi_r2));
            }
            this.button.setTextColor(this.activity.getResources().getColor(R.color.txt_999));
            return;
        }
        button.setText("重新获取");
        this.button.setClickable(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.button.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.bj_huisekuang_baisedi_r2));
        } else {
            this.button.setBackground(this.activity.getResources().getDrawable(R.drawable.bj_huisekuang_baisedi_r2));
        }
        this.button.setTextColor(this.activity.getResources().getColor(R.color.txt_999));
    }
}
