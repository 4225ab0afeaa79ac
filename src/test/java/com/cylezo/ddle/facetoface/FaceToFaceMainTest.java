package com.cylezo.ddle.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import ren.android.ddle.R;

/** Collect/pay code screen with QrCodeGenerator: the code the server gives is shown as a readable QR image. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceToFaceMainTest extends StandInTestCase {

    /** Reads the QR code in a saved JPEG as a scanner would. */
    static String readQr(File jpeg) throws Exception {
        BufferedImage img = ImageIO.read(jpeg);
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText();
    }

    private File savedCode(FaceToFaceMainActivity a) {
        for (File dir : new File[]{a.getExternalFilesDir(null), a.getFilesDir()}) {
            File[] files = dir == null ? null : dir.listFiles((d, n) -> n.startsWith("ddle_") && n.endsWith(".jpg"));
            if (files != null && files.length > 0) {
                return files[0];
            }
        }
        return null;
    }

    @Test
    public void merchantCodeIsSavedAndShown() throws Exception {
        loginAs("5");
        reply("api", "popstore.index", "1{\"data\":{\"str\":\"http://pay.example/s?c=abc123\"}}");
        FaceToFaceMainActivity a = launch(FaceToFaceMainActivity.class, new Intent().putExtra("id", "S"));
        assertEquals("token-5", waitForRequest("popstore").get("u_token"));
        waitUntil(() -> ((ImageView) a.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        assertEquals("http://pay.example/s?c=abc123", readQr(savedCode(a)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_refesh_persec).getVisibility());
        a.findViewById(R.id.ll_code_scan).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(FaceToFaceScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("S", scan.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerCodeRefreshesAndAFailureCloses() throws Exception {
        loginAs("5");
        reply("api", "popadd.index", "1{\"data\":{\"str\":\"C-777\"}}");
        FaceToFaceMainActivity a = launch(FaceToFaceMainActivity.class, new Intent().putExtra("id", "C"));
        waitForRequest("popadd");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_refesh_persec).getVisibility());
        waitUntil(() -> savedCode(a) != null && ((ImageView) a.findViewById(R.id.iv_code)).getDrawable() != null);
        assertEquals("C-777", readQr(savedCode(a)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String left = ((TextView) a.findViewById(R.id.tv_seconds)).getText().toString();
        assertTrue(left, left.matches("距过期还有5[0-9] 秒..."));
        a.onPause();

        reply("api", "popstore.index", "0{\"msg\":\"您还不是商户\"}");
        FaceToFaceMainActivity b = launch(FaceToFaceMainActivity.class, new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您还不是商户"));
        assertNotNull(d.findViewById(R.id.md_positive));
        d.findViewById(R.id.md_positive).performClick();
        assertTrue(b.isFinishing());
    }
}
