package com.cylezo.ddle;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user about an uncaught exception: a toast needs a Looper, so it is shown from this
 * thread's own one, which ends once the toast has been shown.
 */
class CrashHandlerThread extends Thread {

    private static final long TOAST_LONG_MS = 3500;

    final CrashHandler handler;

    CrashHandlerThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(DdleApplication.getContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
        final Looper looper = Looper.myLooper();
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                looper.quit();
            }
        }, TOAST_LONG_MS);
        Looper.loop();
    }
}
