package com.cylezo.credit.credit;

import android.content.Intent;

import com.cylezo.credit.credit.bill.view.ShopBillMainActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.credit.credit.ptop.BidDetailActivity;
import com.cylezo.credit.credit.ptop.MyBidListActivity;

import org.junit.Test;

/** A failure reply's message reaches the user on the credit screens that load on open. */
public class FailureRepliesTest extends CreditTestCase {

    private void shows(String mod, Class<? extends android.app.Activity> screen, Intent intent) throws Exception {
        reply("api", mod, "0{\"msg\":\"" + mod + " 暂时不可用\"}");
        launch(screen, intent);
        idleFor(500);
        waitForRequest(mod);
        waitUntil(() -> (mod + " 暂时不可用").equals(toast()));
    }

    @Test
    public void failuresAreShown() throws Exception {
        loginAs("5");
        shows("p2pobjectinfo", BidDetailActivity.class, new Intent().putExtra("oid", "7"));
        shows("p2pbidlist", MyBidListActivity.class, new Intent());
        shows("p2pobjectlist", WSCreditGuaranteeActivity.class, new Intent().putExtra("dstate", "0"));
        shows("fq_index", ShopBillMainActivity.class, new Intent());
        shows("index", PersonZoom.class, new Intent().putExtra("uid", "9"));
    }
}
