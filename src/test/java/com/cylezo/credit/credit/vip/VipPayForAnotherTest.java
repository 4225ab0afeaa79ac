package com.cylezo.credit.credit.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Overdue members' bills: listed, paid for another, list reloaded from page 0. */
public class VipPayForAnotherTest extends CreditTestCase {

    @Test
    public void paysOverdueBillForAnother() throws Exception {
        loginAs("5");
        reply("api", "instalment", "1{\"data\":{\"status\":\"1\"},\"list\":[{\"id\":\"61\",\"uid\":\"9\",\"username\":\"Li Wei\","
                + "\"money\":\"300.00\",\"order_sn\":\"SN2016\",\"yqyays\":\"5天\"}]}");
        reply("api", "fq_thmoney", "1{\"data\":{}}");
        VipPayForAnother overdue = launch(VipPayForAnother.class, new Intent());
        assertEquals("0", waitForRequest("instalment").get("n"));
        waitUntil(() -> shown(overdue).contains("逾期订单号:SN2016"));
        assertTrue(shown(overdue).contains("VIP逾期"));

        ListView rows = overdue.prtContainer.getRefreshableView();
        lay(rows);
        rows.getChildAt(1).findViewById(R.id.tv_operate).performClick();
        clickInDialog(R.id.md_positive);
        ApiStubServer.Request pay = waitForRequest("fq_thmoney");
        assertEquals("61", pay.get("id"));
        assertEquals("9", pay.get("tsuid"));
        assertEquals("2", pay.get("hktype"));
        waitUntil(() -> "操作成功".equals(toast()));
        waitUntil(() -> count("instalment", null) == 2);
        assertEquals("0", api.lastRequest("instalment").get("n"));
    }

    @Test
    public void returningReloadsFromFirstPage() throws Exception {
        loginAs("5");
        reply("api", "instalment", "1{\"data\":{\"status\":\"1\"},\"list\":[{\"id\":\"61\",\"uid\":\"9\",\"username\":\"Li Wei\","
                + "\"order_sn\":\"SN2016\"}]}");
        org.robolectric.android.controller.ActivityController<VipPayForAnother> screen =
                org.robolectric.Robolectric.buildActivity(VipPayForAnother.class, new Intent()).setup();
        waitForRequest("instalment");
        screen.pause().resume();
        waitUntil(() -> count("instalment", null) == 2);
        assertEquals("0", api.lastRequest("instalment").get("n"));
        waitUntil(() -> shown(screen.get()).contains("逾期订单号:SN2016"));
        assertEquals(1, screen.get().prtContainer.getRefreshableView().getAdapter().getCount()
                - screen.get().prtContainer.getRefreshableView().getHeaderViewsCount()
                - screen.get().prtContainer.getRefreshableView().getFooterViewsCount());
    }
}
