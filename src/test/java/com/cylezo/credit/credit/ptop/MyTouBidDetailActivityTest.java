package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.viewimgs.ViewImgsActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** One investment's detail: loaded by the pull-to-refresh start; contract image opens at its page. */
public class MyTouBidDetailActivityTest extends CreditTestCase {

    @Test
    public void loadsDetailAndOpensContractImage() throws Exception {
        loginAs("5");
        reply("api", "p2pbidinfo", "1{\"data\":{\"obj_id\":\"7\",\"uid\":\"9\",\"toptitle\":\"投标详情\",\"title\":\"Tea farm\","
                + "\"postmoney\":\"500.00\",\"income\":\"60.00\",\"ht_tile\":\"借款合同\",\"ht_img_t\":\"1\",\"tb\":\"0\"}}");
        MyTouBidDetailActivity detail = launch(MyTouBidDetailActivity.class, new Intent().putExtra("bid_id", "40"));
        idleFor(500);
        assertEquals("40", waitForRequest("p2pbidinfo").get("bid_id"));
        waitUntil(() -> shown(detail).contains("Tea farm"));
        String text = shown(detail);
        assertTrue(text, text.contains("500.00") && text.contains("60.00") && text.contains("未投保") && text.contains("借款合同"));

        click(detail, R.id.ll_dianzihetong);
        Intent viewer = next(detail);
        assertEquals(ViewImgsActivity.class.getName(), viewer.getComponent().getClassName());
        String[] urls = viewer.getStringArrayExtra("urls");
        assertTrue(viewer.getIntExtra("index", -1) < urls.length);
        assertTrue(urls[0].endsWith("id-7-uid9"));
    }

    @Test
    public void contractTapAfterFailedLoadDoesNotCrash() throws Exception {
        loginAs("5");
        reply("api", "p2pbidinfo", "0{\"msg\":\"记录不存在\"}");
        MyTouBidDetailActivity detail = launch(MyTouBidDetailActivity.class, new Intent().putExtra("bid_id", "40"));
        idleFor(500);
        waitForRequest("p2pbidinfo");
        waitUntil(() -> "记录不存在".equals(toast()));
        click(detail, R.id.ll_dianzihetong);
        assertEquals(null, next(detail));
    }
}
