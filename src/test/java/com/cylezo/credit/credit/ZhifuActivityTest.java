package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The credit pay centre: order shown, trade-password payment; no UnionPay number ends it. */
public class ZhifuActivityTest extends CreditTestCase {

    private static final String ORDER = "1{\"data\":{\"name\":\"充值100元\",\"cg\":\"CG\",\"money\":\"100.00\",\"order_sn\":\"SN9\",\"tn\":\"%s\"},"
            + "\"list\":[{\"id\":\"14\",\"img\":\"pay.png\",\"name\":\"余额支付\",\"txt\":\"使用账户余额\"}]}";

    @Test
    public void paysWithTradePassword() throws Exception {
        loginAs("5");
        reply("api", "p2pbuy", String.format(ORDER, "201605011234"));
        reply("api", "payinfo", "1{\"data\":{\"id\":\"14\",\"ok\":\"1\"}}");
        reply("api", "Payok", "1{\"data\":{\"msg\":\"支付成功\"}}");
        ZhifuActivity pay = launch(ZhifuActivity.class, new Intent().putExtra("id", "CG77"));
        assertEquals("CG77", waitForRequest("p2pbuy").get("order_id"));
        String text = shown(pay);
        assertTrue(text, text.contains("充值100元") && text.contains("SN9") && text.contains("余额支付"));

        ListView methods = (ListView) pay.findViewById(R.id.lv_zhifu);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        assertEquals("14", waitForRequest("payinfo").get("payment_id"));
        FrameLayout content = (FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.cd_content);
        ((EditText) content.getChildAt(0)).setText("246810");
        clickInDialog(R.id.cd_positive);
        ApiStubServer.Request ok = waitForRequest("Payok");
        assertEquals("246810", ok.get("jypass"));
        waitUntil(() -> "支付成功".equals(toast()));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void orderWithoutUnionPayNumberCloses() throws Exception {
        loginAs("5");
        reply("api", "p2pbuy", String.format(ORDER, ""));
        ZhifuActivity pay = launch(ZhifuActivity.class, new Intent().putExtra("id", "CG77"));
        waitForRequest("p2pbuy");
        assertEquals("获取订单信息失败", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void cancelledUnionPayIsReported() throws Exception {
        loginAs("5");
        reply("api", "p2pbuy", String.format(ORDER, "201605011234"));
        ZhifuActivity pay = launch(ZhifuActivity.class, new Intent().putExtra("id", "CG77"));
        waitForRequest("p2pbuy");
        pay.onActivityResult(UPPayAssistEx.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户取消了支付"));
        assertEquals(null, api.lastRequest("uquery"));
    }
}
