package com.cylezo.credit.credit.drogview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.TakeMessageActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** A company page: header and posts, comments link, like, dial; a new company replaces it. */
public class NShowActivityTest extends CreditTestCase {

    @Test
    public void showsCompanyAndActsOnIt() throws Exception {
        loginAs("5");
        reply("api", "sucai.index", "1{\"data\":{\"showname\":\"Sunrise\",\"cname\":\"Sunrise Co\",\"caddress\":\"River Rd 3\","
                + "\"cphone\":\"5551234\",\"avatar\":\"a.png\",\"bgimg\":\"bg.png\",\"vnum\":\"21\",\"znum\":\"8\"},"
                + "\"list\":[{\"t\":\"1\",\"val\":\"New tea in stock\"}]}");
        reply("api", "dong.zan", "1{\"data\":{}}");
        NShowActivity page = launch(NShowActivity.class, new Intent().putExtra("cqid", "12"));
        assertEquals("12", waitForRequest("sucai").get("userid"));
        String text = shown(page);
        assertTrue(text, text.contains("Sunrise Co") && text.contains("River Rd 3") && text.contains("New tea in stock"));

        click(page, R.id.btn_dianzan_qiye);
        Intent comments = next(page);
        assertEquals(TakeMessageActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("12", comments.getStringExtra("cqid"));
        click(page, R.id.btn_dadianhua_qiye);
        assertEquals("tel:5551234", next(page).getDataString());
        click(page, R.id.img_head_zan);
        assertEquals("12", request("dong", "zan").get("id"));
        waitUntil(() -> "赞成功".equals(toast()));

        ListView rows = page.listView.getRefreshableView();
        int headers = rows.getHeaderViewsCount();
        page.onNewIntent(new Intent().putExtra("cqid", "13"));
        waitUntil(() -> "13".equals(api.lastRequest("sucai").get("userid")));
        assertEquals(headers, rows.getHeaderViewsCount());
    }
}
