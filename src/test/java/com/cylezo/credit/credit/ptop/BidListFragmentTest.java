package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.WSCreditMainActivity;
import com.cylezo.credit.credit.WSCreditSearchActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The hub's bid list: paging, tap to detail, search row. */
public class BidListFragmentTest extends CreditTestCase {

    private BidListFragment list(WSCreditMainActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof BidListFragment) {
                return (BidListFragment) f;
            }
        }
        throw new AssertionError("no bid list");
    }

    @Test
    public void loadMoreAppendsNextPageAndTapOpensDetail() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm") + "]}");
        reply("api", "p2pobjectlist.getmore", "1{\"list\":[" + bid("8", "Fish pond") + "]}");
        WSCreditMainActivity hub = launch(WSCreditMainActivity.class, new Intent());
        waitForRequest("p2pobjectlist");
        BidListFragment fragment = list(hub);

        fragment.onLoadMore();
        waitUntil(() -> fragment.bids.size() == 2);
        assertEquals("1", api.lastRequest("p2pobjectlist").get("n"));
        assertEquals("token-5", api.lastRequest("p2pobjectlist").get("u_token"));
        assertTrue(shown(hub).contains("Fish pond"));

        clickRow((RecyclerView) fragment.getView().findViewById(R.id.swipe_target), 1);
        Intent detail = next(hub);
        assertEquals(BidDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("oid"));

        fragment.getView().findViewById(R.id.ll_search).performClick();
        assertEquals(WSCreditSearchActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void emptyNextPageKeepsPageAndGuestCannotOpenBid() throws Exception {
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm") + "]}");
        reply("api", "p2pobjectlist.getmore", "1{\"list\":[]}");
        WSCreditMainActivity hub = launch(WSCreditMainActivity.class, new Intent());
        waitForRequest("p2pobjectlist");
        BidListFragment fragment = list(hub);
        fragment.onLoadMore();
        waitUntil(() -> "没有更多了~".equals(toast()));
        assertEquals(1, fragment.page);
        assertEquals(1, fragment.bids.size());

        clickRow((RecyclerView) fragment.getView().findViewById(R.id.swipe_target), 0);
        assertEquals("用户需要登录", toast());
        assertEquals(null, next(hub));
    }
}
