package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.activity.WebActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Overdue info: the debtor's details; the server's button opens its page. */
public class BlackListInformationActivityTest extends CreditTestCase {

    @Test
    public void showsTheOverdueAndOpensTheButtonPage() throws Exception {
        reply("api", "hmd_2016.hmdinfo", "1{\"data\":{\"obj_id\":\"501\",\"btnurl\":\"http://m.test/obj/501\",\"u_avatar\":\"a.png\","
                + "\"realname\":\"张三\",\"tel\":\"13800000000\",\"cardid\":\"440101199001011234\",\"address\":\"广州市天河区\","
                + "\"info\":\"借款5000元逾期90天\",\"btn\":\"查看借款\"}}");
        // as a blacklist detail row opens it
        BlackListInformationActivity info = launch(BlackListInformationActivity.class,
                new Intent().putExtra("uid", "11").putExtra("id", "7"));
        ApiStubServer.Request sent = request("hmd_2016", "hmdinfo");
        assertEquals("7", sent.get("id"));
        assertEquals("11", sent.get("uid"));
        waitUntil(() -> shown(info).contains("查看借款"));
        String text = shown(info);
        assertTrue(text, text.contains("张三") && text.contains("13800000000") && text.contains("440101199001011234")
                && text.contains("广州市天河区") && text.contains("借款5000元逾期90天") && text.contains("查看借款"));

        click(info, R.id.btn_submit);
        Intent page = next(info);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.test/obj/501", page.getStringExtra("_url"));
    }
}
