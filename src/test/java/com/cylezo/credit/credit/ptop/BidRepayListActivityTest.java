package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

/** A bid's repayment record: summary and rows. */
public class BidRepayListActivityTest extends CreditTestCase {

    @Test
    public void showsSummaryAndRepayments() throws Exception {
        reply("api", "p2phkjl", "1{\"data\":{\"repay_total\":\"6000.00\",\"repay_count\":\"6\",\"shengyu\":\"4\","
                + "\"has_repay_sum\":\"2000.00\"},\"list\":[{\"fundString\":\"1000.00元\",\"create_time\":\"2016-03-01\"}]}");
        BidRepayListActivity record = launch(BidRepayListActivity.class, new Intent().putExtra("oid", "7"));
        assertEquals("7", waitForRequest("p2phkjl").get("obj_id"));
        waitUntil(() -> shown(record).contains("2016-03-01"));
        String text = shown(record);
        assertTrue(text, text.contains("6000.00") && text.contains("2000.00") && text.contains("1000.00元"));
    }
}
