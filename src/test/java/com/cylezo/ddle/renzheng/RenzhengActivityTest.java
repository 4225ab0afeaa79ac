package com.cylezo.ddle.renzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The certification form is built from the server's items, checked by their rules and sent. */
public class RenzhengActivityTest extends StandInTestCase {

    private static final String FORM = "1{\"data\":{\"status\":\"0\"},\"list\":["
            + "{\"key\":\"realname\",\"name\":\"姓名\",\"type\":\"txt\",\"isnd\":\"1\"},"
            + "{\"key\":\"idno\",\"name\":\"身份证\",\"type\":\"txt\",\"isnd\":\"1\",\"preg\":\"\\\\d{6}\",\"pregmsg\":\"身份证号有误\"}]}";

    private EditText field(RenzhengActivity a, int i) {
        return (EditText) ((ViewGroup) a.findViewById(R.id.renzhengitems)).getChildAt(i).findViewById(R.id.info_et);
    }

    @Test
    public void formIsBuiltCheckedAndSubmitted() throws Exception {
        loginAs("521");
        reply("api", "zl_rz.start_data", FORM);
        reply("api", "zl_rz.upload_info", "1{\"data\":{}}");
        final RenzhengActivity a = launch(RenzhengActivity.class, new Intent().putExtra("ftype", "1"));
        ApiStubServer.Request start = waitForRequest("zl_rz");
        assertEquals("credit-token-521", start.get("u_token"));
        assertEquals("1", start.get("m"));
        String shown = texts(a.findViewById(R.id.renzhengitems));
        assertTrue(shown, shown.contains("姓名") && shown.contains("身份证"));

        field(a, 0).setText("张三");
        field(a, 1).setText("12ab");
        a.findViewById(R.id.tv_fasongbtn1).performClick();
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());

        field(a, 1).setText("12 34 56");
        a.findViewById(R.id.tv_fasongbtn1).performClick();
        waitUntil(() -> "upload_info".equals(api.lastRequest("zl_rz").get("action")));
        ApiStubServer.Request sent = api.lastRequest("zl_rz");
        assertEquals("张三", sent.get("realname"));
        assertEquals("123456", sent.get("idno"));
        waitUntil(() -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formUnderReviewOnlyTellsSo() throws Exception {
        loginAs("522");
        reply("api", "zl_rz.start_data", "1{\"data\":{\"status\":\"1\"}}");
        RenzhengActivity a = launch(RenzhengActivity.class, new Intent().putExtra("ftype", "1"));
        waitForRequest("zl_rz");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您提交的资料正在审核中..."));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.renzhengitems)).getChildCount());
    }

    @Test
    public void submitAfterClosingTheReviewTipSendsNothing() throws Exception {
        loginAs("523");
        reply("api", "zl_rz.start_data", "1{\"data\":{\"status\":\"1\"}}");
        RenzhengActivity a = launch(RenzhengActivity.class, new Intent().putExtra("ftype", "1"));
        waitForRequest("zl_rz");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().cancel();
        a.findViewById(R.id.tv_fasongbtn1).performClick();
        assertEquals(1, count("zl_rz", "start_data") + count("zl_rz", "upload_info"));
    }
}
