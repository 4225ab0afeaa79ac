package com.cylezo.credit.credit.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.bill.bean.Bill;

import org.junit.Test;

import ren.android.ddle.R;

/** Instalment orders: three tabs by type, a row opens its bill detail. */
public class ShopBillOrdersActivityTest extends CreditTestCase {

    @Test
    public void tabsLoadTheirTypeAndRowOpensDetail() throws Exception {
        loginAs("5");
        reply("api", "fq_order", "1{\"list\":[{\"id\":\"88\",\"subject\":\"Rice cooker\",\"money\":\"399.00\",\"status\":\"还款中\"}]}");
        ShopBillOrdersActivity orders = launch(ShopBillOrdersActivity.class, new Intent());
        assertEquals("0", waitForRequest("fq_order").get("t"));
        waitUntil(() -> shown(orders).contains("Rice cooker"));

        click(orders, R.id.tv_custom);
        waitUntil(() -> "1".equals(api.lastRequest("fq_order").get("t")));
        click(orders, R.id.tv_all);
        waitUntil(() -> api.requests().stream().filter(r -> "0".equals(r.get("t"))).count() == 2);
        RecyclerView rows = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.swipe_target);
        clickRow(rows, 0);
        Intent detail = next(orders);
        assertEquals(ShopBillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("88", ((Bill) detail.getSerializableExtra(Bill.class.getName())).getId());
    }
}
