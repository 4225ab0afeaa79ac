package com.cylezo.credit.credit.nperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.LoanUserCountActivity;
import com.cylezo.credit.credit.drogview.NShowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ren.android.ddle.R;

/** A personal space: figures and posts, loans link, follow, dial; the owner deletes a post. */
public class PersonZoomTest extends CreditTestCase {

    private static String profile(String id) {
        return "1{\"data\":{\"id\":\"" + id + "\",\"u_avatar\":\"a.png\",\"bgimg\":\"bg.png\",\"showphone\":\"1\",\"u_phone\":\"5551234\","
                + "\"comname\":\"Sunrise Co\",\"loan_sum\":\"8000.00\",\"bid_count\":\"12\"}}";
    }

    private static final String FEED = "1{\"list\":[{\"id\":\"70\",\"t\":\"1\",\"uid\":\"12\",\"is_company\":\"1\",\"u_avatar\":\"a.png\",\"showname\":\"Li Wei\","
            + "\"txt\":\"Harvest is in\",\"addtime\":\"1小时前\"}]}";

    @Test
    public void showsSpaceAndActsOnIt() throws Exception {
        loginAs("5");
        reply("api", "index.cominfo", profile("9"));
        reply("api", "dong.byuid", FEED);
        reply("api", "dong.care", "1{\"data\":{}}");
        PersonZoom space = launch(PersonZoom.class, new Intent().putExtra("uid", "9"));
        assertEquals("9", waitForRequest("index").get("cid"));
        request("dong", "byuid");
        String text = shown(space);
        assertTrue(text, text.contains("Sunrise Co") && text.contains("8000.00") && text.contains("Harvest is in"));

        space.listView.getRefreshableView().findViewWithTag("head#1#12").performClick();
        Intent poster = next(space);
        assertEquals(NShowActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("12", poster.getStringExtra("cqid"));
        assertEquals(null, next(space));

        click(space, R.id.ll_cred_count_s);
        Intent loans = next(space);
        assertEquals(LoanUserCountActivity.class.getName(), loans.getComponent().getClassName());
        assertEquals("9", loans.getStringExtra("uid"));
        click(space, R.id.btn_dadianhua_geren);
        assertEquals("tel:5551234", next(space).getDataString());
        click(space, R.id.btn_guanzhu_geren);
        assertEquals("9", request("dong", "care").get("id"));
        waitUntil(() -> "关注成功".equals(toast()));
    }

    @Test
    public void ownerDeletesPost() throws Exception {
        loginAs("5");
        reply("api", "index.cominfo", profile("5"));
        reply("api", "dong.byuid", FEED);
        reply("api", "dong.del", "1{\"data\":{}}");
        PersonZoom space = launch(PersonZoom.class, new Intent().putExtra("uid", "5"));
        request("dong", "byuid");
        ListView rows = space.listView.getRefreshableView();
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("70", request("dong", "del").get("id"));
        waitUntil(() -> "删除成功".equals(toast()));
        assertEquals(0, space.adapter.getCount());
    }
}
