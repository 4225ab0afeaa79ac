package com.cylezo.credit.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.WSCreditMainActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The hub's 理财客 tab loads its list (mod=p2plicaike action=index, by money) when it is shown. */
public class FriendsFragmentTest extends CreditTestCase {

    @Test
    public void shownTabLoadsTheInvestors() throws Exception {
        String row = "{\"avatar\":\"\",\"info\":\"%s\",\"name\":\"%s\",\"juli\":\"%s\",\"win_bid_count\":\"%s\",\"bid_sum\":\"%s\"}";
        reply("api", "p2pobjectlist.index", "1{\"list\":[" + bid("7", "Tea farm loan") + "]}");
        reply("api", "p2plicaike.index", "1{\"list\":[" + String.format(row, "信用100%", "Wang", "1.2km", "5", "3000") + ","
                + String.format(row, "信用90%", "Li", "", "2", "800") + "]}");
        WSCreditMainActivity hub = launch(WSCreditMainActivity.class, new Intent());
        waitForRequest("p2pobjectlist");

        click(hub, R.id.tv_users);
        ApiStubServer.Request sent = request("p2plicaike", "index");
        assertEquals("1", sent.get("by"));
        assertEquals("1", sent.get("tb"));
        String list = shown(hub);
        assertTrue(list, list.contains("Wang") && list.contains("1.2km") && list.contains("投标次数：5") && list.contains("第2名"));
    }
}
