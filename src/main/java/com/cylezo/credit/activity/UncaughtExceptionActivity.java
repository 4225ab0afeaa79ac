package com.cylezo.credit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * Shown after the app has stopped on an error: a short notice (string extra "error" gives the
 * cause) and a retry button that starts the app again from its launch screen.
 */
public class UncaughtExceptionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncaught_exception);
        String error = getIntent().getStringExtra("error");
        if (error != null) {
            ((TextView) findViewById(R.id.tv_msg)).setText(error);
        }
        findViewById(R.id.tv_refash).setOnClickListener(new UncaughtExceptionRetryListener(this));
    }

    /** Restarts the app from its launch activity on a fresh task and closes this screen. */
    void retry() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launch);
        }
        finish();
    }
}
