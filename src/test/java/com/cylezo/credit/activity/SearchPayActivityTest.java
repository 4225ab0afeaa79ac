package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.money.MoneyPutinActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Paid-search confirm: the fee shown for the search; unpaid charge offers a recharge; giving up returns 101. */
public class SearchPayActivityTest extends CreditTestCase {

    private SearchPayActivity open() throws Exception {
        loginAs("5");
        reply("api", "checkmiddle.index", "1{\"data\":{\"num\":\"3\",\"gzhi\":\"本次查询收费1元\"}}");
        // as BlackSearchActivity opens it for a search the server wants paid
        SearchPayActivity pay = launch(SearchPayActivity.class, new Intent().putExtra("keyword", "张三").putExtra("sid", "77"));
        ApiStubServer.Request check = request("checkmiddle", "index");
        assertEquals("77", check.get("sid"));
        assertEquals("张三", check.get("keyword"));
        assertEquals("token-5", check.get("u_token"));
        waitUntil(() -> "3".equals(((TextView) pay.findViewById(R.id.tv_num)).getText().toString()));
        return pay;
    }

    @Test
    public void unpaidChargeOffersRecharge() throws Exception {
        reply("api", "checkmiddle.goCharge", "1{\"data\":{\"ok\":\"-3\",\"descripition\":\"余额不足,请先充值\"}}");
        SearchPayActivity pay = open();
        assertEquals("本次查询收费1元", ((TextView) pay.findViewById(R.id.tv_tishi)).getText().toString());

        click(pay, R.id.pay);
        ApiStubServer.Request charge = request("checkmiddle", "goCharge");
        assertEquals("77", charge.get("sid"));
        assertEquals("张三", charge.get("keyword"));
        waitUntil(() -> dialogText().contains("余额不足,请先充值"));
        clickInDialog(R.id.cd_positive);
        Intent recharge = next(pay);
        assertEquals(MoneyPutinActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getBooleanExtra("exit", false));
        assertEquals("0", recharge.getStringExtra("tag"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void givingUpReturns101() throws Exception {
        reply("api", "checkmiddle.giveUp", "1{\"data\":{\"ok\":\"1\"}}");
        SearchPayActivity pay = open();
        click(pay, R.id.ll_back);
        assertTrue(dialogText().contains("您确定放弃本次搜索吗?"));
        clickInDialog(R.id.cd_positive);
        assertEquals("77", request("checkmiddle", "giveUp").get("sid"));
        waitUntil(pay::isFinishing);
        assertEquals(101, shadowOf(pay).getResultCode());
        assertEquals("放弃成功", toast());
    }
}
