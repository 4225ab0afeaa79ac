package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** A company's bid page: header figures, filtered lists, follow. */
public class P2PMainFragmentTest extends CreditTestCase {

    @Test
    public void showsCompanyAndOpensItsListsAndFollows() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectlist.index", "1{\"data\":{\"cname\":\"Sunrise Co\",\"caddress\":\"River Rd 3\",\"care\":\"0\",\"bgimg\":\"bg.png\",\"u_avatar\":\"a.png\","
                + "\"onum\":\"9\",\"object_going\":\"4\",\"object_finish\":\"5\"},\"list\":[" + bid("7", "Tea farm") + "]}");
        reply("api", "dong.care", "1{\"data\":{}}");
        P2PMainActivity page = launch(P2PMainActivity.class, new Intent().putExtra("uid", "12"));
        assertEquals("12", waitForRequest("p2pobjectlist").get("com"));
        waitUntil(() -> shown(page).contains("Sunrise Co"));
        String text = shown(page);
        assertTrue(text, text.contains("River Rd 3") && text.contains("9") && text.contains("Tea farm"));

        click(page, R.id.tv_bid_ing);
        Intent list = next(page);
        assertEquals(CustomBidListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("com"));
        assertEquals("1", list.getStringExtra("repay_status"));

        click(page, R.id.img_guanzhu);
        assertEquals("12", waitForRequest("dong").get("id"));
        waitUntil(() -> "关注成功".equals(toast()));
        waitUntil(() -> count("p2pobjectlist", null) == 2);
    }

    @Test
    public void fullBidWithCurrencyScheduleShowsAsFull() throws Exception {
        reply("api", "p2pobjectlist.index", "1{\"data\":{\"cname\":\"Sunrise Co\",\"bgimg\":\"bg.png\",\"u_avatar\":\"a.png\"},\"list\":["
                + bid("7", "Tea farm").replace("37.50", "￥100.00") + "]}");
        P2PMainActivity page = launch(P2PMainActivity.class, new Intent().putExtra("uid", "12"));
        waitForRequest("p2pobjectlist");
        waitUntil(() -> shown(page).contains("Tea farm"));
        assertTrue(shown(page).contains("已成功满标"));
    }
}
