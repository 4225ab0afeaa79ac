package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import stub.server.ApiStubServer;

import org.junit.Test;

import ren.android.ddle.R;

/** My investments: tabs filter by hktype, next page, tap to the investment detail. */
public class MyBidListActivityTest extends CreditTestCase {

    @Test
    public void tabsFilterAndRowOpensDetail() throws Exception {
        loginAs("5");
        reply("api", "p2pbidlist.index", "1{\"list\":[{\"id\":\"40\",\"obj_img\":\"a.png\",\"title\":\"Tea farm\",\"chujie\":\"500.00\"}]}");
        reply("api", "p2pbidlist.getmore", "1{\"list\":[{\"id\":\"41\",\"obj_img\":\"b.png\",\"title\":\"Fish pond\",\"chujie\":\"800.00\"}]}");
        MyBidListActivity mine = launch(MyBidListActivity.class, new Intent().putExtra("tag", "nextrepay"));
        ApiStubServer.Request first = waitForRequest("p2pbidlist");
        assertEquals("3", first.get("hktype"));
        assertEquals("credit-token-5", first.get("u_token"));
        assertTrue(shown(mine).contains("Tea farm"));

        reply("api", "p2pbidlist.index", "1{\"list\":[{\"id\":\"42\",\"obj_img\":\"c.png\",\"title\":\"Rice field\",\"chujie\":\"300.00\"}]}");
        click(mine, R.id.tv_over_repay);
        waitUntil(() -> "2".equals(api.lastRequest("p2pbidlist").get("hktype")));
        waitUntil(() -> "Rice field".equals(((java.util.Map) mine.bidList.get(0)).get("title")));
        mine.onLoadMore();
        waitUntil(() -> mine.bidList.size() == 2);
        assertEquals("1", api.lastRequest("p2pbidlist").get("n"));

        clickRow((RecyclerView) mine.findViewById(R.id.swipe_target), 1);
        Intent detail = next(mine);
        assertEquals(MyTouBidDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("bid_id"));
    }
}
