package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ren.android.ddle.R;

/** The loan introduction: sections, comments link, share, refused invest. */
public class BidIntroduceActivityTest extends CreditTestCase {

    @Test
    public void showsSectionsAndLinksOn() throws Exception {
        loginAs("5");
        reply("api", "p2pobjectinfo.info", "1{\"data\":{\"title\":\"Tea farm\",\"btntype\":\"2\",\"btnname\":\"已满标\","
                + "\"btnclickmsg\":\"项目已满标\",\"uid\":\"9\",\"canjoin\":\"0\",\"tels\":[{\"title\":\"客服\",\"phone\":\"5551234\"}]},"
                + "\"list\":[{\"t\":\"1\",\"val\":\"Fifty tea bushes on the hill\"}]}");
        reply("api", "dong.sharelink", "1{\"data\":{}}");
        BidIntroduceActivity intro = launch(BidIntroduceActivity.class, new Intent().putExtra("oid", "7").putExtra("qid", "3"));
        assertEquals("info", waitForRequest("p2pobjectinfo").get("action"));
        waitUntil(() -> shown(intro).contains("Fifty tea bushes on the hill"));
        assertTrue(shown(intro).contains("已满标"));

        click(intro, R.id.ly_toubiao);
        assertEquals("项目已满标", toast());
        click(intro, R.id.ly_dadianhua);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("tel:5551234", next(intro).getDataString());
        click(intro, R.id.ly_liuyan);
        Intent msg = next(intro);
        assertEquals(P2PMsgActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals("7", msg.getStringExtra("oid"));
        click(intro, R.id.ly_fenxiang);
        assertEquals("Tea farm", waitForRequest("dong").get("title"));
        waitUntil(() -> "分享成功".equals(toast()));
    }
}
