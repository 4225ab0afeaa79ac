package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

/** One book's copiers, ranked (mod=fw_bookph action=cjph bid n). */
public class SaintRankListActivityTest extends CreditTestCase {

    @Test
    public void showsTheBooksRanking() throws Exception {
        loginAs("7");
        reply("api", "fw_bookph.cjph", "1{\"data\":{\"title\":\"论语抄写榜\"},\"list\":["
                + "{\"u_avatar\":\"a.png\",\"showname\":\"张三\",\"pm\":\"1\",\"bnums\":\"12\"},"
                + "{\"u_avatar\":\"b.png\",\"showname\":\"李四\",\"pm\":\"2\",\"bnums\":\"9\"}]}");
        SaintRankListActivity screen = launch(SaintRankListActivity.class, new Intent().putExtra("bid", "31"));
        assertEquals("31", request("fw_bookph", "cjph").get("bid"));
        assertEquals("0", find("fw_bookph", "cjph").get("n"));
        String shown = shown(screen);
        assertTrue(shown, shown.contains("论语抄写榜") && shown.contains("李四\n2\n9"));
    }
}
