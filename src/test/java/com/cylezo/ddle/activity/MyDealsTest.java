package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.util.DdleAlert;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ren.android.ddle.R;

/** Buyer orders: five tabs, each its status filter, rows and their actions. */
public class MyDealsTest extends StandInTestCase {

    private static String orders(String status, String hb, String btn) {
        return "1{\"data\":{\"nums\":\"1\",\"goods_pre\":\"\"},\"list\":[{\"order_id\":\"500\",\"status\":\"" + status
                + "\",\"statusString\":\"S" + status + "\",\"hb_status\":\"" + hb + "\",\"is_btn\":\"" + btn + "\","
                + "\"seller_name\":\"Tea House\",\"seller_id\":\"7\",\"order_amount\":\"60\",\"order_extm\":\"0\","
                + "\"order_extm_zipcode\":\"100000\",\"goodsnum\":\"1\",\"goods\":[{\"goods_image\":\"a.jpg\","
                + "\"goods_name\":\"Teapot\",\"price\":\"30\",\"quantity\":\"2\"}]}]}";
    }

    private static PullToRefreshListView list(MyDealsActivity a, int tab, int id) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(a.tabTags[tab]);
        return (PullToRefreshListView) f.getView().findViewById(id);
    }

    private static View row(PullToRefreshListView p) {
        ListView lv = p.getRefreshableView();
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void allTabListsOrdersAndTabsFilterByStatus() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("40", "0", "0"));
        MyDealsActivity a = launch(MyDealsActivity.class, new Intent().putExtra("tag", 0));
        assertEquals("0", request("ordermy", "mylist").get("t"));
        waitShown(a, "全部订单[1]");
        View r = row(list(a, 0, R.id.lv_deal_all));
        assertTrue(texts(r).contains("Tea House"));
        assertTrue(texts(r).contains("S40"));
        String[] tabs = {"11", "20", "30", "40"};
        int[] ids = {R.id.tv_daifu, R.id.tv_daifa, R.id.tv_daishou, R.id.tv_daiping};
        for (int i = 0; i < 4; i++) {
            click(a, ids[i]);
            final String t = tabs[i];
            waitUntil(() -> t.equals(api.lastRequest("ordermy").get("t")));
        }
        waitShown(a, "待评价订单[1]");
        ((TextView) row(list(a, 4, R.id.lv_deal_fu)).findViewById(R.id.btn_qierensh)).performClick();
        Intent rate = next(a);
        assertEquals(OrderCommentActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("500", rate.getStringExtra("order_id"));
    }

    @Test
    public void unpaidOrderPaysOnlyWithAnAddress() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("11", "0", "0"));
        MyDealsActivity a = launch(MyDealsActivity.class, new Intent().putExtra("tag", 1));
        request("ordermy", "mylist");
        waitUntil(() -> rows(list(a, 1, R.id.lv_deal_fu).getRefreshableView()) == 1);
        TextView pay = (TextView) row(list(a, 1, R.id.lv_deal_fu)).findViewById(R.id.btn_qierensh);
        assertEquals("确认付款", pay.getText().toString());
        pay.performClick();
        Intent zhifu = next(a);
        assertEquals(ZhifuActivity.class.getName(), zhifu.getComponent().getClassName());
        assertEquals("500", zhifu.getStringExtra("id"));

        reply("apiv7", "ordermy.mylist", orders("11", "0", "0").replace("100000", ""));
        MyDealsActivity b = launch(MyDealsActivity.class, new Intent().putExtra("tag", 1));
        waitUntil(() -> rows(list(b, 1, R.id.lv_deal_fu).getRefreshableView()) == 1);
        row(list(b, 1, R.id.lv_deal_fu)).findViewById(R.id.btn_qierensh).performClick();
        waitToast("此订单还没有收货人信息，请先完善");
        assertEquals(com.cylezo.ddle.shop.view.impl.ShopOrderFormActivity.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void pendingReviewPagesKeepTheirStatus() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("40", "0", "0"));
        MyDealsActivity a = launch(MyDealsActivity.class, new Intent().putExtra("tag", 4));
        request("ordermy", "mylist");
        waitShown(a, "待评价订单[1]");
        int before = count("ordermy", "mylist");
        scrollToEnd(list(a, 4, R.id.lv_deal_fu));
        waitUntil(() -> count("ordermy", "mylist") == before + 1);
        assertEquals("1", api.lastRequest("ordermy").get("n"));
        assertEquals("40", api.lastRequest("ordermy").get("t"));
    }

    @Test
    public void claimedRedPacketNoticeJustCloses() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("50", "1", "1"));
        MyDealsActivity a = launch(MyDealsActivity.class, new Intent().putExtra("tag", 0));
        request("ordermy", "mylist");
        waitShown(a, "全部订单[1]");
        View r = row(list(a, 0, R.id.lv_deal_all));
        TextView sure = (TextView) r.findViewById(R.id.btn_qierensh);
        assertEquals("红包已领取", sure.getText().toString());
        sure.performClick();
        Intent notice = next(a);
        assertEquals(DdleAlert.class.getName(), notice.getComponent().getClassName());
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, notice).setup().get();
        int sent = api.requests().size();
        click(d, R.id.ddle_alert_btn1);
        assertTrue(d.isFinishing());
        assertNull(next(d));
        assertEquals(sent, api.requests().size());
    }

    @Test
    public void receiveTabConfirmsReceiptThenShowsPendingReview() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("30", "0", "0"));
        reply("apiv7", "ordermy.mygetgoods", "1{\"data\":{}}");
        MyDealsActivity a = launch(MyDealsActivity.class, new Intent().putExtra("tag", 3));
        request("ordermy", "mylist");
        waitUntil(() -> rows(list(a, 3, R.id.lv_deal_fu).getRefreshableView()) == 1);
        ((TextView) row(list(a, 3, R.id.lv_deal_fu)).findViewById(R.id.btn_qierensh)).performClick();
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, next(a)).setup().get();
        click(d, R.id.ddle_alert_btn1);
        assertEquals("500", request("ordermy", "mygetgoods").get("order_id"));
        waitUntil(() -> "40".equals(api.lastRequest("ordermy").get("t")));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag(a.tabTags[4]).isVisible());
    }

    @Test
    public void openTabsSurviveRecreation() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", orders("30", "0", "0"));
        ActivityController<MyDealsActivity> c =
                Robolectric.buildActivity(MyDealsActivity.class, new Intent().putExtra("tag", 3)).setup();
        click(c.get(), R.id.tv_all);
        MyDealsActivity a = c.recreate().get();
        waitUntil(() -> rows(list(a, 3, R.id.lv_deal_fu).getRefreshableView()) == 1);
        assertTrue(texts(row(list(a, 3, R.id.lv_deal_fu))).contains("Tea House"));
    }
}
