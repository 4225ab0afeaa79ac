package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** The filtered bid list: extras become the filter, paging, un-follow in "mycare". */
public class CustomBidListActivityTest extends CreditTestCase {

    @Test
    public void extrasFilterTheListAndNextPageCountsOn() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm") + "]}");
        reply("api", "p2pobjectlist.getmore", "1{\"list\":[" + bid("8", "Fish pond") + "]}");
        CustomBidListActivity list = launch(CustomBidListActivity.class, new Intent()
                .putExtra("title", "收益中项目").putExtra("com", "12").putExtra("repay_status", "1"));
        assertEquals("12", waitForRequest("p2pobjectlist").get("com"));
        assertEquals("1", api.lastRequest("p2pobjectlist").get("repay_status"));
        assertTrue(shown(list).contains("收益中项目"));
        list.loadNextPage();
        waitUntil(() -> "getmore".equals(api.lastRequest("p2pobjectlist").get("action")));
        assertEquals("1", api.lastRequest("p2pobjectlist").get("n"));
        waitUntil(() -> list.bidAdapter.getCount() == 2);

        ListView rows = list.bidListView.getRefreshableView();
        rows.performItemClick(null, 2, 0);
        assertEquals("8", next(list).getStringExtra("uid"));
    }

    @Test
    public void followedListUnfollowsOnLongPressAndReloads() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm") + "]}");
        reply("api", "p2pdelmycare", "1{\"data\":{}}");
        CustomBidListActivity list = launch(CustomBidListActivity.class, new Intent().putExtra("type", "mycare"));
        waitForRequest("p2pobjectlist");
        waitUntil(() -> list.bidAdapter.getCount() == 1);
        ListView rows = list.bidListView.getRefreshableView();
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        clickInDialog(R.id.cd_positive);
        assertEquals("7", waitForRequest("p2pdelmycare").get("obj_id"));
        waitUntil(() -> count("p2pobjectlist", null) == 2);
    }
}
