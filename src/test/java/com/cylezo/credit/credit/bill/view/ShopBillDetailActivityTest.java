package com.cylezo.credit.credit.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.bill.bean.Bill;
import com.cylezo.credit.money.MoneyPutinActivity;
import com.cylezo.ddle.activity.ShipActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** A bill's detail: figures and periods; repay when the balance covers it, else recharge. */
public class ShopBillDetailActivityTest extends CreditTestCase {

    private static final String DETAIL = "1{\"data\":{\"id\":\"88\",\"order_id\":\"900\",\"subject\":\"Rice cooker\",\"order_sn\":\"SN77\","
            + "\"fqstatus\":\"1\",\"has_money\":\"%s\",\"dhje\":\"300.00\",\"month_pay\":\"100.00\",\"benci_yinghuan\":\"100.00\","
            + "\"canclick\":\"1\",\"hkstatus\":\"立即还款\",\"type\":\"2\"},\"list\":[{\"qici\":\"第1期\",\"bqyh\":\"100.00\",\"hkri\":\"2016-06-01\",\"statusStr\":\"待还\",\"statusColor\":\"#FF0000\"}]}";

    private ShopBillDetailActivity open(String balance) throws Exception {
        loginAs("5");
        reply("api", "fq_info", String.format(DETAIL, balance));
        Bill bill = new Bill();
        bill.setId("88");
        ShopBillDetailActivity detail = launch(ShopBillDetailActivity.class,
                new Intent().putExtra(Bill.class.getName(), bill).putExtra("isSeller", true));
        assertEquals("88", waitForRequest("fq_info").get("id"));
        return detail;
    }

    @Test
    public void repaysAndOpensOrder() throws Exception {
        reply("api", "fq_repayment", "1{\"data\":{}}");
        ShopBillDetailActivity detail = open("150.00");
        String text = shown(detail);
        assertTrue(text, text.contains("Rice cooker") && text.contains("SN77") && text.contains("第1期"));
        click(detail, R.id.tv_title_refrash);
        Intent order = next(detail);
        assertEquals(ShipActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("900", order.getStringExtra("orderid"));
        assertEquals("seller", order.getStringExtra("src"));

        click(detail, R.id.tv_statusstr);
        clickInDialog(R.id.md_positive);
        assertEquals("88", waitForRequest("fq_repayment").get("objid"));
        waitUntil(() -> count("fq_info", null) == 2);
    }

    @Test
    public void shortBalanceGoesToRecharge() throws Exception {
        ShopBillDetailActivity detail = open("20.00");
        click(detail, R.id.tv_statusstr);
        clickInDialog(R.id.md_positive);
        assertEquals(MoneyPutinActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void statusTapWithoutCanclickStillOffersRepay() throws Exception {
        loginAs("5");
        reply("api", "fq_info", String.format(DETAIL, "150.00").replace("\"canclick\":\"1\",", ""));
        reply("api", "fq_repayment", "1{\"data\":{}}");
        Bill bill = new Bill();
        bill.setId("88");
        ShopBillDetailActivity detail = launch(ShopBillDetailActivity.class, new Intent().putExtra(Bill.class.getName(), bill));
        waitUntil(() -> shown(detail).contains("Rice cooker"));
        click(detail, R.id.tv_statusstr);
        clickInDialog(R.id.md_positive);
        assertEquals("88", waitForRequest("fq_repayment").get("objid"));
    }
}
