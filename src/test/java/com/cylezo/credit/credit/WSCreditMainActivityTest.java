package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.ptop.BidDetailActivity;
import com.cylezo.ddle.register.LoginActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The P2P hub and the bid search. */
public class WSCreditMainActivityTest extends CreditTestCase {

    @Test
    public void hubLoadsFirstTabAndGatesPersonalMoneyByLogin() throws Exception {
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm loan") + "]}");
        WSCreditMainActivity hub = launch(WSCreditMainActivity.class, new Intent());
        assertEquals("0", waitForRequest("p2pobjectlist").get("oby"));
        assertTrue(shown(hub), shown(hub).contains("Tea farm loan"));

        click(hub, R.id.tv_companys);
        Intent login = next(hub);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(WSCreditMainActivity.class.getName(), login.getStringExtra("type"));

        click(hub, R.id.tv_users);
        assertTrue(shown(hub).contains("理财客"));
    }

    @Test
    public void searchSendsKeywordAndPagesOnAfterLastBid() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.search", "1{\"list\":[" + bid("31", "Orchard") + "," + bid("32", "Mill") + "]}");
        WSCreditSearchActivity search = launch(WSCreditSearchActivity.class, new Intent());
        search.searchEdit.setText(" mill ");
        click(search, R.id.tv_search);
        assertEquals("mill", waitForRequest("p2pobjectlist").get("keyword"));
        assertEquals("0", api.lastRequest("p2pobjectlist").get("n"));
        assertTrue(shown(search).contains("Mill"));

        search.onLoadMore();
        waitUntil(() -> count("p2pobjectlist", null) == 2);
        assertEquals("32", api.lastRequest("p2pobjectlist").get("sid"));
        assertEquals("1", api.lastRequest("p2pobjectlist").get("n"));

        clickRow((RecyclerView) search.findViewById(R.id.swipe_target), 0);
        assertEquals("31", next(search).getStringExtra("oid"));
    }

    @Test
    public void searchWithNoResultSaysSo() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.search", "1{\"list\":[]}");
        WSCreditSearchActivity search = launch(WSCreditSearchActivity.class, new Intent());
        click(search, R.id.tv_search);
        waitForRequest("p2pobjectlist");
        assertEquals("没有找到相关项目", toast());
    }
}
