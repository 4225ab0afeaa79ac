package com.cylezo.ddle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** An uncaught exception is written to the crash log the start screen uploads, then the process is ended. */
public class CrashHandlerTest extends StandInTestCase {

    @Test
    public void crashIsLoggedAndHandedOnToEndTheProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Throwable> ended = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> ended.add(e));
        try {
            CrashHandler.getInstance().init(app);
            IllegalStateException boom = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            File log = new File(AppHelper.getGlobalPrefs().getCreditCrashFile());
            String report = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            assertTrue(report, report.contains("Exception: boom"));
            assertTrue(report, report.contains("CrashHandlerTest"));
            assertEquals(1, ended.size());
            assertEquals(boom, ended.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
