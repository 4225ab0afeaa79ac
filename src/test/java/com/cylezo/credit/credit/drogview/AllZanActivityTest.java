package com.cylezo.credit.credit.drogview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** All likes: names listed; a company liker opens its company page. */
public class AllZanActivityTest extends CreditTestCase {

    @Test
    public void listsLikersAndOpensCompany() throws Exception {
        reply("api", "pinglun.totalzan", "1{\"list\":[{\"z_is_company\":\"1\",\"z_uid\":\"12\",\"z_u_avatar\":\"a.png\",\"z_showname\":\"Sunrise Co\"}]}");
        AllZanActivity all = launch(AllZanActivity.class, new Intent().putExtra("id", "12"));
        assertEquals("12", waitForRequest("pinglun").get("id"));
        assertTrue(shown(all).contains("Sunrise Co"));
        ListView rows = (ListView) all.findViewById(R.id.pinglun_pulldown_listview);
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        Intent company = next(all);
        assertEquals(NShowActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("12", company.getStringExtra("cqid"));
    }
}
