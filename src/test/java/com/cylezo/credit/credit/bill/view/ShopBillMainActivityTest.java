package com.cylezo.credit.credit.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.activity.VipAdvActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** Instalment home: sums for a VIP, links on; a non-VIP is offered the upgrade. */
public class ShopBillMainActivityTest extends CreditTestCase {

    @Test
    public void vipSeesSumsAndOpensDueBills() throws Exception {
        loginAs("5");
        reply("api", "fq_index", "1{\"data\":{\"isvip\":\"1\",\"money_7\":\"120.00\",\"money_15\":\"240.00\","
                + "\"money_month\":\"480.00\",\"shengyu_money\":\"1520.00\",\"totle_money\":\"2000.00\"}}");
        ShopBillMainActivity home = launch(ShopBillMainActivity.class, new Intent());
        idleFor(500);
        waitForRequest("fq_index");
        String text = shown(home);
        assertTrue(text, text.contains("120.00") && text.contains("480.00") && text.contains("1520.00"));
        click(home, R.id.tv_two_week);
        assertEquals("15", next(home).getStringExtra(ShopBillWaitPayActivity.class.getName()));
        click(home, R.id.tv_overdue);
        assertEquals("vip", next(home).getStringExtra("src"));
    }

    @Test
    public void nonVipIsOfferedUpgrade() throws Exception {
        loginAs("5");
        reply("api", "fq_index", "1{\"data\":{\"isvip\":\"0\",\"vipmsg\":\"开通VIP即可分期\"}}");
        ShopBillMainActivity home = launch(ShopBillMainActivity.class, new Intent());
        idleFor(500);
        waitForRequest("fq_index");
        clickInDialog(R.id.md_positive);
        assertEquals(VipAdvActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
