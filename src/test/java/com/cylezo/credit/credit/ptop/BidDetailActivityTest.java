package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.register.LoginActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** Bid detail: figures, invest, repay record, own project refused. */
public class BidDetailActivityTest extends CreditTestCase {

    private static final String DETAIL = "1{\"data\":{\"title\":\"Tea farm\",\"btntype\":\"0\",\"btnname\":\"立即投资\","
            + "\"uid\":\"%s\",\"qid\":\"3\",\"numberString\":\"12人次\",\"number\":\"12\",\"schedule\":\"40\","
            + "\"bid_avatar\":\"[]\",\"dbrnum\":\"2\",\"db_name\":\"Sunrise Co\",\"hk_layout\":\"1\",\"hk_string\":\"2/6期\","
            + "\"dianzihetongurlshow\":\"0\"},\"list\":[{\"title\":\"客服\",\"phone\":\"5551234\"}]}";

    @Test
    public void showsBidAndOpensInvestAndRepayRecord() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectinfo.index", String.format(DETAIL, "9"));
        BidDetailActivity detail = launch(BidDetailActivity.class, new Intent().putExtra("oid", "7"));
        assertEquals("7", waitForRequest("p2pobjectinfo").get("obj_id"));
        String text = shown(detail);
        assertTrue(text, text.contains("Tea farm") && text.contains("立即投资") && text.contains("主担保人:Sunrise Co")
                && text.contains("2/6期") && text.contains("40%"));

        click(detail, R.id.ly_toubiao);
        Intent join = next(detail);
        assertEquals(JoinBidActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("7", join.getStringExtra("oid"));
        click(detail, R.id.ly_repay_statue);
        assertEquals(BidRepayListActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void ownProjectCannotBeInvestedAndNoInvestorsIsFine() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectinfo.index", String.format(DETAIL, "5").replace("\"bid_avatar\":\"[]\"", "\"bid_avatar\":\"0\""));
        BidDetailActivity detail = launch(BidDetailActivity.class, new Intent().putExtra("uid", "7"));
        waitForRequest("p2pobjectinfo");
        click(detail, R.id.ly_toubiao);
        assertEquals("不能投自己的项目", toast());
        assertEquals(null, next(detail));
    }

    @Test
    public void sharesTheBid() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectinfo.index", String.format(DETAIL, "9"));
        reply("api", "dong.sharelink", "1{\"data\":{}}");
        reply("api", "share", "1{\"data\":{\"title\":\"Tea farm\",\"msg\":\"Invest with me\",\"url\":\"http://share.test/7\"}}");
        BidDetailActivity detail = launch(BidDetailActivity.class, new Intent().putExtra("oid", "7"));
        waitForRequest("p2pobjectinfo");
        click(detail, R.id.ly_fenxiang);
        assertEquals("Tea farm", request("dong", "sharelink").get("title"));
        assertEquals("qt", waitForRequest("share").get("t"));
        Intent chooser = next(detail);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.test/7"));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        reply("api", "p2pobjectinfo.index", String.format(DETAIL, "9").replace("\"btntype\":\"0\"", "\"btntype\":\"4\""));
        BidDetailActivity detail = launch(BidDetailActivity.class, new Intent().putExtra("oid", "7"));
        waitForRequest("p2pobjectinfo");
        click(detail, R.id.ly_toubiao);
        clickInDialog(R.id.cd_positive);
        Intent login = next(detail);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
