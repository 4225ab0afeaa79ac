package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import stub.server.ApiStubServer;

import org.junit.Test;

import ren.android.ddle.R;

/** My loan projects: the overdue tab asks with yq=1 and shows overdue figures; tap opens the bid. */
public class MyFangBidActivityTest extends CreditTestCase {

    @Test
    public void overdueTabAndRowToDetail() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.index", "1{\"list\":[{\"id\":\"7\",\"img\":\"a.png\",\"title\":\"Tea farm\",\"yuqicount\":\"逾期:2\","
                + "\"zhinajin\":\"滞纳金12.00\",\"yuqijine\":\"逾期300.00\",\"money\":\"5000\"}]}");
        MyFangBidActivity mine = launch(MyFangBidActivity.class, new Intent().putExtra("tag", "huankuanzhong"));
        ApiStubServer.Request first = waitForRequest("p2pobjectlist");
        assertEquals("2", first.get("ltype"));
        assertEquals("1", first.get("t"));

        mine.tabIndicator.findViewWithTag(2).performClick();
        waitUntil(() -> "1".equals(api.lastRequest("p2pobjectlist").get("yq")));
        waitUntil(() -> shown(mine).contains("逾期300.00"));
        assertTrue(shown(mine).contains("逾期:2"));

        clickRow((RecyclerView) mine.findViewById(R.id.swipe_target), 0);
        assertEquals("7", next(mine).getStringExtra("oid"));
    }
}
