package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.nperson.PersonZoom;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ren.android.ddle.R;

/** A bid's investors: list, next page, menu to the investor's space. */
public class BidPersonActivityTest extends CreditTestCase {

    @Test
    public void listsInvestorsPagesAndOpensPersonalSpace() throws Exception {
        reply("api", "p2pbidlist.index", "1{\"list\":[{\"id\":\"40\",\"u_avatar\":\"a.png\",\"uid\":\"9\",\"username\":\"Li Wei\",\"chujie\":\"500\"}]}");
        reply("api", "p2pbidlist.getmore", "1{\"list\":[{\"id\":\"41\",\"u_avatar\":\"b.png\",\"uid\":\"10\",\"username\":\"Wang Fang\",\"chujie\":\"800\"}]}");
        BidPersonActivity people = launch(BidPersonActivity.class, new Intent().putExtra("oid", "7"));
        assertEquals("7", waitForRequest("p2pbidlist").get("obj_id"));
        assertTrue(shown(people).contains("Li Wei"));
        people.onLoadMore();
        waitUntil(() -> people.investors.size() == 2);
        assertEquals("1", api.lastRequest("p2pbidlist").get("n"));

        clickRow((RecyclerView) people.findViewById(R.id.swipe_target), 1);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent space = next(people);
        assertEquals(PersonZoom.class.getName(), space.getComponent().getClassName());
        assertEquals("10", space.getStringExtra("uid"));
    }
}
