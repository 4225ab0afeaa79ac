package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.util.DdleAlert;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ren.android.ddle.R;

/** Money transfer list: paging keeps its action, a confirmed transfer reloads the list. */
public class DealsMoneyTransferTest extends StandInTestCase {

    @Test
    public void pagesAndTransfersAfterConfirm() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.storetomoney", "1{\"data\":{\"goods_pre\":\"\"},\"list\":[{\"order_id\":\"500\","
                + "\"statusString\":\"done\",\"seller_name\":\"Tea House\",\"seller_id\":\"7\",\"order_amount\":\"60\","
                + "\"lqstatus\":\"1\",\"lqtime\":\"2015-02-01\",\"money_status\":\"0\",\"goods\":[{\"goods_name\":\"Teapot\","
                + "\"price\":\"30\",\"quantity\":\"2\",\"goods_image\":\"a.jpg\"}]}]}");
        reply("apiv7", "getmoney.index", "1{\"data\":{}}");
        DealsMoneyTransferActivity a = launch(DealsMoneyTransferActivity.class, new Intent());
        assertEquals("40", request("ordermy", "storetomoney").get("t"));
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.lv_my_red_packeg);
        ListView lv = p.getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        scrollToEnd(p);
        waitUntil(() -> count("ordermy", "storetomoney") == 2);
        assertEquals("1", request("ordermy", "storetomoney").get("n"));
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        TextView button = (TextView) row.findViewById(R.id.btn_qierensh);
        assertEquals("转移资金", button.getText().toString());
        button.performClick();
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, next(a)).setup().get();
        click(d, R.id.ddle_alert_btn1);
        assertEquals("500", request("getmoney", "index").get("order_id"));
        waitUntil(() -> count("ordermy", "storetomoney") == 3);
        assertEquals("0", request("ordermy", "storetomoney").get("n"));
    }
}
