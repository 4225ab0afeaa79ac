package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import ren.android.ddle.R;

/** The hub's ranking tab: classics by count (fw_bookph jsph type 2 / type 1) and friends (hyph). */
public class RankFragmentTest extends CreditTestCase {

    private static final String SUTRAS = "1{\"data\":{},\"list\":["
            + "{\"id\":\"31\",\"bname\":\"论语\",\"type\":\"2\",\"bnums\":\"120\"},"
            + "{\"id\":\"32\",\"bname\":\"孟子\",\"type\":\"2\",\"bnums\":\"80\"}]}";

    private SutraMainActivity openRanks() throws Exception {
        loginAs("7");
        reply("api", "fw_bookph.jsph", SUTRAS);
        reply("api", "fw_bookph.hyph", "1{\"data\":{},\"list\":["
                + "{\"id\":\"1\",\"uid\":\"21\",\"wnums\":\"300\",\"books\":\"3\",\"ttime\":\"1500000000\",\"showname\":\"张三\",\"u_avatar\":\"a.png\"},"
                + "{\"id\":\"2\",\"uid\":\"22\",\"wnums\":\"200\",\"books\":\"2\",\"ttime\":\"1500000000\",\"showname\":\"李四\",\"u_avatar\":\"b.png\"}]}");
        SutraMainActivity hub = launch(SutraMainActivity.class, new Intent());
        click(hub, R.id.order);
        return hub;
    }

    private static Intent tapRow(SutraMainActivity hub, int position) {
        ListView rows = ((PullToRefreshListView) hub.findViewById(R.id.lv_rankings)).getRefreshableView();
        rows.performItemClick(null, position, 0);
        return next(hub);
    }

    @Test
    public void ranksTheClassicsAndOpensABooksRanking() throws Exception {
        SutraMainActivity hub = openRanks();
        assertEquals("2", request("fw_bookph", "jsph").get("type"));
        assertEquals("0", find("fw_bookph", "jsph").get("n"));
        assertTrue(shown(hub), shown(hub).contains("排行榜") && shown(hub).contains("孟子\n80"));
        Intent saints = tapRow(hub, 2);
        assertEquals(SaintRankListActivity.class.getName(), saints.getComponent().getClassName());
        assertEquals("32", saints.getStringExtra("bid"));
    }

    @Test
    public void blessingsTabAsksForTheOtherRanking() throws Exception {
        SutraMainActivity hub = openRanks();
        request("fw_bookph", "jsph");
        click(hub, R.id.tv_fhph);
        waitUntil(() -> count("fw_bookph", "jsph") == 2);
        assertEquals("1", request("fw_bookph", "jsph").get("type"));
        assertEquals("0", find("fw_bookph", "jsph").get("n"));
        assertTrue(shown(hub), shown(hub).contains("论语\n120"));
        assertEquals("31", tapRow(hub, 1).getStringExtra("bid"));
    }

    @Test
    public void friendsTabOpensAFriendsZone() throws Exception {
        SutraMainActivity hub = openRanks();
        request("fw_bookph", "jsph");
        click(hub, R.id.tv_jingyph);
        assertEquals("0", request("fw_bookph", "hyph").get("n"));
        assertTrue(shown(hub), shown(hub).contains("李四\n200"));
        Intent zone = tapRow(hub, 2);
        assertEquals(SutraPersonZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("22", zone.getStringExtra("uid"));
    }
}
