package com.cylezo.credit.credit.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** Bills due: balance, next page appended, select all and repay; short balance refuses. */
public class ShopBillWaitPayActivityTest extends CreditTestCase {

    private static final String BILLS = "1{\"data\":{\"fund\":\"%s\"},\"list\":[{\"id\":\"1\",\"month_pay\":\"100.5\",\"subject\":\"Rice cooker\"},"
            + "{\"id\":\"2\",\"month_pay\":\"50\",\"subject\":\"Kettle\"}]}";

    @Test
    public void selectsAllAndRepays() throws Exception {
        loginAs("5");
        reply("api", "fq_list.index", String.format(BILLS, "500"));
        reply("api", "fq_list.getmore", "1{\"list\":[{\"id\":\"3\",\"month_pay\":\"20\",\"subject\":\"Lamp\"}]}");
        reply("api", "fq_repayment", "1{\"data\":{}}");
        ShopBillWaitPayActivity due = launch(ShopBillWaitPayActivity.class,
                new Intent().putExtra(ShopBillWaitPayActivity.class.getName(), "7"));
        assertEquals("7", waitForRequest("fq_list").get("day"));
        assertTrue(shown(due).contains("Kettle"));
        due.onLoadMore();
        waitUntil(() -> shown(due).contains("Lamp"));
        assertEquals("1", api.lastRequest("fq_list").get("n"));
        assertTrue(shown(due).contains("Rice cooker"));

        click(due, R.id.ck_total);
        assertEquals("￥170.50", ((TextView) due.findViewById(R.id.tv_total_amount)).getText().toString());
        click(due, R.id.tv_total_closing);
        assertEquals("1,2,3", waitForRequest("fq_repayment").get("objids"));
        waitUntil(() -> due.getString(R.string.operate_success).equals(toast()));
    }

    @Test
    public void shortBalanceCannotSelect() throws Exception {
        loginAs("5");
        reply("api", "fq_list.index", String.format(BILLS, "60"));
        ShopBillWaitPayActivity due = launch(ShopBillWaitPayActivity.class,
                new Intent().putExtra(ShopBillWaitPayActivity.class.getName(), "7"));
        waitForRequest("fq_list");
        RecyclerView rows = (RecyclerView) due.findViewById(R.id.swipe_target);
        row(rows, 0).findViewById(R.id.ck_item_xuanz).performClick();
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足"));
        click(due, R.id.tv_total_closing);
        assertEquals("您什么都没选哦~", toast());
        assertNull(api.lastRequest("fq_repayment"));
    }
}
