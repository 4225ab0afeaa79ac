package com.cylezo.ddle.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import ren.android.ddle.R;

/** A newer version is offered; accepting downloads the package and opens the installer on it. */
public class UpdateCheckerTest extends StandInTestCase {

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(data, "dl/ddle.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new String(new char[5000]).replace((char) 0, (char) 0x41).getBytes("US-ASCII"));
        reply("home1/api/do", "checkupdate", "<update><version>9999</version><name>ddle.apk</name><url>"
                + api.baseUrl() + "dl/ddle.apk</url><msg>新版本：修复问题</msg></update>");
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final UpdateChecker checker = new UpdateChecker(host);
        // the check blocks in its own looper, so it runs on a worker thread
        Thread worker = new Thread(checker::checkAndUpdate, "update-check");
        worker.setDaemon(true);
        worker.start();
        try {
            waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("新版本：修复问题", ((TextView) offer.findViewById(R.id.message)).getText().toString());
            offer.findViewById(R.id.positiveButton).performClick();
            waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent install = shadowOf(host).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File got = new File(install.getData().getPath());
            assertTrue(got.getPath(), got.getPath().endsWith("download/ddle.apk"));
            assertEquals(5000, got.length());
        } finally {
            if (checker.handler != null) {
                checker.handler.getLooper().quit();
            }
        }
    }
}
