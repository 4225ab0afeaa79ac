package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cylezo.credit.credit.CreditTestCase;
import stub.server.ApiStubServer;
import com.cylezo.credit.money.MoneyPutinActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** Repaying a loan: the trade password is sent; a short balance goes to recharge. */
public class RepayBidActivityTest extends CreditTestCase {

    private RepayBidActivity open(String fund) throws Exception {
        loginAs("5");
        reply("api", "p2pobjectbidrepayment.objectpre", "1{\"data\":{\"has_pass\":\"1\",\"fund\":\"" + fund + "\","
                + "\"repay_now\":\"1050.00\",\"repay_now_string\":\"1050.00元\",\"number\":\"3\"}}");
        RepayBidActivity repay = launch(RepayBidActivity.class, new Intent().putExtra("oid", "7"));
        assertEquals("7", waitForRequest("p2pobjectbidrepayment").get("id"));
        return repay;
    }

    @Test
    public void repaysWithTradePassword() throws Exception {
        reply("api", "p2pobjectbidrepayment.dorepay", "1{\"data\":{}}");
        RepayBidActivity repay = open("2000.00");
        assertTrue(shown(repay).contains("1050.00元"));
        click(repay, R.id.btn_zhifu1);
        FrameLayout content = (FrameLayout) ShadowDialog.getLatestDialog().findViewById(R.id.cd_content);
        ((EditText) content.getChildAt(0)).setText("246810");
        clickInDialog(R.id.cd_positive);
        ApiStubServer.Request sent = request("p2pobjectbidrepayment", "dorepay");
        assertEquals("dorepay", sent.get("action"));
        assertEquals("246810", sent.get("psd"));
        waitUntil(() -> repay.isFinishing());
        assertEquals("还款成功", toast());
    }

    @Test
    public void shortBalanceOffersRecharge() throws Exception {
        RepayBidActivity repay = open("50.00");
        click(repay, R.id.btn_zhifu1);
        clickInDialog(R.id.cd_positive);
        Intent recharge = next(repay);
        assertEquals(MoneyPutinActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(1001, recharge.getLongExtra("value", 0));
        assertNull(api.lastRequest("p2pobjectbidrepayment").get("psd"));
    }
}
