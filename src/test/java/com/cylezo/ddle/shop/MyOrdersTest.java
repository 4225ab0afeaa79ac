package com.cylezo.ddle.shop;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.activity.ShipActivity;
import com.cylezo.ddle.shop.view.impl.ShopMyOrderActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** My orders: status tabs, paging, pull to reload, row and its buttons to the order detail. */
@Config(qualifiers = "h2000dp")
public class MyOrdersTest extends StandInTestCase {

    private static String page(String id, String seller) {
        return "1{\"data\":{\"goods_pre\":\"\"},\"list\":[{\"order_id\":\"" + id + "\",\"status\":\"11\",\"statusString\":\"待付款\","
                + "\"order_amount\":\"66.00\",\"seller_name\":\"" + seller + "\",\"goodsnum\":\"1\","
                + "\"goods\":\"[{\\\"goods_id\\\":\\\"7\\\",\\\"goods_image\\\":\\\"t.jpg\\\",\\\"goods_name\\\":\\\"Teapot\\\",\\\"price\\\":\\\"30\\\",\\\"quantity\\\":\\\"2\\\"}]\"}]}";
    }

    @Test
    public void rowButtonsOpenTheirOrder() throws Exception {
        loginAs("5");
        String done = page("502", "Cup Shop").replace("\"11\"", "\"40\"").replace("待付款", "已完成");
        reply("apiv7", "ordermy.mylist", page("500", "Tea House").replace("}]}", "}," + done.substring(done.indexOf("[") + 1)));
        ShopMyOrderActivity a = launch(ShopMyOrderActivity.class, new Intent());
        request("ordermy", "mylist");
        waitShown(a, "Cup Shop");
        clickText(a, "去支付");
        assertEquals("500", next(a).getStringExtra("orderid"));
        clickText(a, "再次购买");
        assertEquals("502", next(a).getStringExtra("orderid"));
        clickText(a, "删除订单");
        assertEquals("502", next(a).getStringExtra("orderid"));
        ((View) withText(a.getWindow().getDecorView(), "Cup Shop").getParent()).findViewById(R.id.iv_delete).performClick();
        Intent ship = next(a);
        assertEquals(ShipActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("502", ship.getStringExtra("orderid"));
    }

    @Test
    public void ordersPageReloadAndOpen() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mylist", page("500", "Tea House"));
        ShopMyOrderActivity a = launch(ShopMyOrderActivity.class, new Intent());
        ApiStubServer.Request first = request("ordermy", "mylist");
        assertEquals("0", first.get("n"));
        assertEquals("0", first.get("t"));
        waitShown(a, "Tea House");
        assertTrue(shown(a).contains("去支付"));
        assertTrue(shown(a).contains("66.00"));
        a.findViewById(R.id.ll_single).performClick();
        Intent ship = next(a);
        assertEquals(ShipActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("500", ship.getStringExtra("orderid"));

        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.prt_listview);
        reply("apiv7", "ordermy.mylist", page("501", "Cup Shop"));
        ListView list = ptr.getRefreshableView();
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, 0);
        ptr.onScrollStateChanged(list, 0);
        assertEquals("1", request("ordermy", "mylist").get("n"));
        waitShown(a, "Cup Shop");
        Thread.sleep(200);
        assertEquals(2, count("ordermy", "mylist"));
        assertTrue(shown(a).contains("Tea House"));

        for (int pull = 1; pull <= 2; pull++) {
            pullDown(ptr);
            final int n = 2 + pull;
            waitUntil(() -> count("ordermy", "mylist") == n);
            assertEquals("0", find("ordermy", "mylist").get("n"));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil(() -> !shown(a).contains("Tea House"));

        a.findViewById(R.id.tv_daifa).performClick();
        ptr.onScroll(list, 0, list.getCount(), list.getCount());
        ptr.onScrollStateChanged(list, 0);
        waitUntil(() -> "20".equals(find("ordermy", "mylist").get("t")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, api.requests().stream().filter(r -> "20".equals(r.get("t"))).count());

        // an empty page ends the load: the tab shows no other tab's orders and a pull reloads it
        reply("apiv7", "ordermy.mylist", "1{\"data\":{\"goods_pre\":\"\"},\"list\":[]}");
        click(a, R.id.tv_daishou);
        waitUntil(() -> !shown(a).contains("Cup Shop"));
        final int sent = count("ordermy", "mylist");
        pullDown(ptr);
        waitUntil(() -> count("ordermy", "mylist") == sent + 1);
    }
}
