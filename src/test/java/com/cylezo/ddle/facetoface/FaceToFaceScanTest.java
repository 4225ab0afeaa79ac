package com.cylezo.ddle.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.SurfaceView;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.WebActivity;
import com.cylezo.ddle.facetoface.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.Arrays;

import ren.android.ddle.R;

/** Scan: a preview frame holding a QR code beeps, buzzes and opens the code's page. */
public class FaceToFaceScanTest extends StandInTestCase {

    /** A camera frame (NV21: the luminance plane first) showing a QR code of text. */
    static byte[] frame(String text, int w, int h) throws Exception {
        int side = Math.min(w, h) - 20;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (m.get(x, y)) {
                    data[(y + 10) * w + x + 10] = 0;
                }
            }
        }
        return data;
    }

    @Test
    public void decodedFrameBeepsAndOpensThePage() throws Exception {
        loginAs("5");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        FaceToFaceScanActivity a = launch(FaceToFaceScanActivity.class, new Intent().putExtra("id", "S"));
        SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
        a.surfaceCreated(preview.getHolder());

        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        ShadowCamera shadow = shadowOf(camera);
        assertTrue(shadow.isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadow.invokePreviewCallback(frame("http://pay.example/s?c=abc123", size.width, size.height));

        waitUntil(a::isFinishing);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("_url").startsWith("http://pay.example/s?c=abc123"));
        Field beep = FaceToFaceScanActivity.class.getDeclaredField("beepPlayer");
        beep.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) beep.get(a)).getState());
        ShadowVibrator vibrator = shadowOf(a.getSystemService(Vibrator.class));
        assertEquals(200L, vibrator.getMilliseconds());
        a.onPause();
        assertTrue(shadow.isReleased());
    }
}
