package com.cylezo.credit.credit.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

/** Repayment history: rows, next page appended. */
public class ShopBillRepayHistoryActivityTest extends CreditTestCase {

    @Test
    public void showsRecordsAndNextPage() throws Exception {
        loginAs("5");
        reply("api", "fq_record.index", "1{\"list\":[{\"money\":\"100.00\",\"time\":\"2016-06-01\",\"remark\":\"Rice cooker 第1期\"}]}");
        reply("api", "fq_record.getmore", "1{\"list\":[{\"money\":\"50.00\",\"time\":\"2016-05-01\",\"remark\":\"Kettle 第2期\"}]}");
        ShopBillRepayHistoryActivity history = launch(ShopBillRepayHistoryActivity.class, new Intent());
        waitForRequest("fq_record");
        assertTrue(shown(history).contains("Rice cooker 第1期"));
        history.onLoadMore();
        waitUntil(() -> shown(history).contains("Kettle 第2期"));
        assertEquals("1", api.lastRequest("fq_record").get("n"));
        assertTrue(shown(history).contains("Rice cooker 第1期"));
    }
}
