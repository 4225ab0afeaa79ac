package com.cylezo.ddle;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user about an uncaught exception: a toast needs a Looper, so it is shown from this
 * thread's own one.
 */
class CrashHandlerThread extends Thread {

    final CrashHandler handler;

    CrashHandlerThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(DdleApplication.getContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
