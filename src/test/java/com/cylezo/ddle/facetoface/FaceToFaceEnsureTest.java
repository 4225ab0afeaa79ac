package com.cylezo.ddle.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Confirm a face-to-face payment: scanned code checked, payee shown, amount submitted. */
public class FaceToFaceEnsureTest extends StandInTestCase {

    @Test
    public void merchantCodeLeadsToTheBillAfterARefusedAmount() throws Exception {
        loginAs("5");
        reply("api", "popstore.jmchange", "1{\"data\":{\"status\":\"1\",\"uid\":\"31\"}}");
        reply("api", "popsinfo.index", "1{\"data\":{\"ed\":\"500.00\",\"u_avatar\":\"a.png\",\"storename\":\"Tea House\"}}");
        reply("api", "popsinfo.sureorder", "0{\"msg\":\"额度不足\"}");
        FaceToFaceEnsureActivity a = launch(FaceToFaceEnsureActivity.class, new Intent().putExtra("str", "S-abc").putExtra("s", "0"));
        ApiStubServer.Request check = waitForRequest("popstore");
        assertEquals("S-abc", check.get("str"));
        assertEquals("credit-token-5", check.get("u_token"));
        ApiStubServer.Request info = waitForRequest("popsinfo");
        assertEquals("31", info.get("uid"));
        assertEquals("1", info.get("type"));
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains("Tea House"));

        a.findViewById(R.id.tv_sure_stage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_amount)).setText("120");
        ((EditText) a.findViewById(R.id.et_remark)).setText("two pots");
        a.findViewById(R.id.tv_sure_stage).performClick();
        waitUntil(() -> dialogText().contains("额度不足"));
        ApiStubServer.Request order = api.lastRequest("popsinfo");
        assertEquals("120", order.get("money"));
        assertEquals("two pots", order.get("message"));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        assertFalse(a.isFinishing());

        reply("api", "popsinfo.sureorder", "1{\"data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_sure_stage).performClick();
        waitUntil(a::isFinishing);
        assertEquals(ShopBillMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedCodeShowsTheReasonAndCloses() throws Exception {
        loginAs("5");
        reply("api", "popadd.jmchange", "1{\"data\":{\"status\":\"0\",\"msg\":\"二维码已过期\"}}");
        FaceToFaceEnsureActivity a = launch(FaceToFaceEnsureActivity.class, new Intent().putExtra("str", "C-1").putExtra("s", "1"));
        waitForRequest("popadd");
        waitUntil(() -> dialogText().contains("二维码已过期"));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_positive).performClick();
        assertTrue(a.isFinishing());
    }
}
