package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Guarantees: agree or refuse a request; pay an overdue loan for the borrower. */
public class WSCreditGuaranteeActivityTest extends CreditTestCase {

    private static final String ROW = "1{\"list\":[{\"id\":\"7\",\"dbid\":\"70\",\"title\":\"Tea farm\",\"money\":\"5000\",\"dbstate\":\"0\"}]}";

    @Test
    public void agreeingChecksAccountThenAgreesAndReloads() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist", ROW);
        reply("api", "Usernum", "1{\"data\":{\"fund\":\"10.00\"}}");
        reply("api", "p2pobject_danbao", "1{\"data\":{}}");
        WSCreditGuaranteeActivity list = launch(WSCreditGuaranteeActivity.class, new Intent().putExtra("dstate", "0"));
        assertEquals("0", waitForRequest("p2pobjectlist").get("dstate"));
        assertTrue(shown(list).contains("待担保"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        assertTrue(texts(row(rows, 0)).contains("Tea farm"));

        row(rows, 0).findViewById(R.id.btn_accept).performClick();
        clickInDialog(R.id.tv_confirm);
        ApiStubServer.Request agree = waitForRequest("p2pobject_danbao");
        assertEquals("70", agree.get("id"));
        assertEquals("1", agree.get("state"));
        waitUntil(() -> "已同意.".equals(toast()));
        waitUntil(() -> count("p2pobjectlist", null) == 2);

        row(rows, 0).findViewById(R.id.btn_refuse).performClick();
        clickInDialog(R.id.tv_confirm);
        waitUntil(() -> "已拒绝.".equals(toast()));
        assertEquals("2", api.lastRequest("p2pobject_danbao").get("state"));
        // the list reloads; its reply is handled here, not in the next test
        waitUntil(() -> count("p2pobjectlist", null) == 3);
        Thread.sleep(100);
        idleFor(100);
    }

    @Test
    public void overdueLoanIsPaidWithTradePassword() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist", ROW.replace("\"0\"}", "\"1\"}"));
        reply("api", "P2p_danbaohuankuan", "1{\"data\":{}}");
        WSCreditGuaranteeActivity list = launch(WSCreditGuaranteeActivity.class,
                new Intent().putExtra("dstate", "-1").putExtra("overdue", 1));
        assertEquals("1", waitForRequest("p2pobjectlist").get("yq"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        assertTrue(texts(row(rows, 0)).contains("已逾期"));

        row(rows, 0).findViewById(R.id.bt_pay).performClick();
        clickInDialog(R.id.md_positive);
        FrameLayout content = (FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.cd_content);
        ((EditText) content.getChildAt(0)).setText("246810");
        clickInDialog(R.id.cd_positive);
        ApiStubServer.Request pay = waitForRequest("P2p_danbaohuankuan");
        assertEquals("7", pay.get("obj_id"));
        assertEquals("246810", pay.get("jypass"));
        waitUntil(() -> "还款成功".equals(toast()));
    }
}
