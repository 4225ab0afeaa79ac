package com.cylezo.ddle.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.util.EditCallback;
import com.cylezo.ddle.util.PhotoEditLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** A screen asks for a photo post, the composer uploads the photo and hands text and paths back. */
public class PhotoMainActivityTest extends StandInTestCase {

    @Test
    public void composerUploadsThePhotoAndReturnsTextAndPaths() throws Exception {
        loginAs("911");
        CameraHelper.clear();
        reply("api", "upload", "1{\"data\":{\"paths\":\"/Uploads/p1.jpg\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> results = new ArrayList<String>();
        PhotoEditLauncher launcher = new PhotoEditLauncher(host);
        launcher.setCallback(new EditCallback() {
            public void onEditResult(String t, String text, String images) {
                results.add(t + "|" + text + "|" + images);
            }
        });
        launcher.launchSinglePhotoUpload("head", "avatar", "%E5%A4%B4%E5%83%8F");
        Intent ask = shadowOf(host).getNextStartedActivity();
        final PhotoMainActivity a = launch(PhotoMainActivity.class, ask);

        a.openCamera();
        Intent camera = shadowOf(a).getNextStartedActivity();
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, shot);
        assertEquals(1, CameraHelper.images.size());

        a.findViewById(R.id.activity_selectimg_send).performClick();
        waitUntil(() -> !results.isEmpty());
        assertEquals("[head||/Uploads/p1.jpg]", results.toString());
        ApiStubServer.Request up = api.lastRequest("upload");
        assertEquals("avatar", up.get("t"));
        assertEquals(1, up.files.size());
        assertTrue(a.isFinishing());
        assertEquals(0, CameraHelper.images.size());
    }
}
