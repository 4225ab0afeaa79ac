/*
 * Process-wide uncaught-exception handler, kept as a lazily created singleton. init stores a
 * context and installs this object as the default handler, remembering the previous default. On a
 * crash, handleException writes a text report to crash.log in the app's files directory, records
 * its path in the global preferences and starts a CrashHandlerThread. uncaughtException then waits
 * up to 3.5 s for that thread before passing the exception to the previous handler.
 */
package com.cylezo.ddle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import com.cylezo.ddle.util.RelativeTimeFormatter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private Thread noticeThread;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // a second init (one per Application under tests) must not make this its own default
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only when the exception or the context is null, and only
        // that path reports to analytics before delegating. With no previous handler, neither
        // branch runs.
        if (!handleException(ex) && defaultHandler != null) {
            MobclickAgent.reportError(context, ex);
            defaultHandler.uncaughtException(thread, ex);
        } else if (defaultHandler != null) {
            // handled: once the notice has been shown (about 3.5 s), the default handler ends the process
            try {
                // join(3500) waits at most 3500 ms. An interrupt ends the wait early, and
                // delegation still happens.
                noticeThread.join(3500);
            } catch (InterruptedException e) {
            }
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public boolean handleException(Throwable ex) {
        // Before init the context is null, so nothing is written or shown.
        if (ex == null || context == null) {
            return false;
        } else {
            saveCrashReport(buildCrashReport(context, ex));
            noticeThread = new CrashHandlerThread(this);
            noticeThread.start();
            return true;
        }
    }

    private String buildCrashReport(Context ctx, Throwable ex) {
        PackageInfo pi = getPackageInfo(ctx);
        StringBuffer sb = new StringBuffer();
        String str_time = RelativeTimeFormatter.formatFull(System.currentTimeMillis());
        // The header holds the formatted current time and the version code, followed by the
        // package's version name and code.
        sb.append("{create_time:" + str_time + "  版本号：" + AppConfig.getVersionCode() + "}");
        sb.append(" Version: " + pi.versionName + "(" + pi.versionCode + ")\n");
        sb.append("Android: " + android.os.Build.VERSION.RELEASE + "("
                + android.os.Build.MODEL + ")\n");
        sb.append("Exception: " + ex.getMessage() + "\n");
        StackTraceElement[] stacks = ex.getStackTrace();
        // Only the outer exception's own frames are written; its causes are not followed.
        for (int i = 0; i < stacks.length; i++) {
            sb.append(stacks[i].toString() + "\n");
        }
        return sb.toString();
    }

    /** Keeps the report where the splash screen finds it and uploads it (mod=upload, t=elog). */
    private void saveCrashReport(String report) {
        File file = new File(context.getFilesDir(), "crash.log");
        try {
            // Overwrites any earlier report, so only the latest crash is kept.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(report.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // The path is saved only after the write and close succeed. On IOException the stack
            // trace is printed and the preference is left as it was.
            AppHelper.getGlobalPrefs().setCreditCrashFile(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private PackageInfo getPackageInfo(Context ctx) {
        PackageInfo pi = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Falls back to an empty PackageInfo, so the report shows a null name and code 0 instead
        // of failing.
        return pi == null ? new PackageInfo() : pi;
    }
}
