package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cylezo.ddle.AppHelper;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Nearby: the tab's goods feed and entries, nearby stores, prizes and friends. */
public class NearbyTest extends StandInTestCase {

    @Test
    public void nearbyTabShowsFeedPagesAndOpensEntries() throws Exception {
        reply("apiv7", "market.index", "1{\"data\":{\"ad1show\":\"0\",\"ad2show\":\"0\",\"ad3show\":\"0\",\"ad4show\":\"0\","
                + "\"ad5show\":\"0\"},\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\",\"image\":\"a.jpg\","
                + "\"default_image\":\"a.jpg\",\"is_jiangpin\":\"0\",\"collects\":\"1\"},{\"goods_id\":\"89\",\"goods_name\":\"Cup\","
                + "\"price\":\"5\",\"image\":\"b.jpg\",\"default_image\":\"b.jpg\",\"is_jiangpin\":\"0\",\"collects\":\"1\"}]}");
        MainActivity a = launch(MainActivity.class, new Intent());
        click(a, R.id.rl_home_around);
        request("market", "index");
        PullToRefreshGridView grid = (PullToRefreshGridView) a.findViewById(R.id.gv_main_find);
        waitUntil(() -> grid.getRefreshableView().getAdapter().getCount() == 4);
        View first = grid.getRefreshableView().getAdapter().getView(2, null, grid.getRefreshableView());
        assertTrue(texts(first).contains("Teapot"));
        scrollToEnd(grid);
        assertEquals("1", request("market", "getmore").get("n"));
        a.findViewById(R.id.ly_fujinshangj).performClick();
        assertEquals(FindStoreActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.ly_fujinsous).performClick();
        assertEquals(3, next(a).getIntExtra("src", 0));
    }

    @Test
    public void nearbyStoresUseStoredPlaceAndOpenAStore() throws Exception {
        AppHelper.getDefaultPrefs().setCreditLat("39.9");
        AppHelper.getDefaultPrefs().setCreditLng("116.4");
        reply("apiv7", "nbuslist", "1{\"data\":{\"ad1show\":\"0\",\"goods_img_pre\":\"\"},\"list\":[{\"store_id\":\"7\","
                + "\"store_name\":\"Tea House\",\"region_name\":\"Beijing\",\"goods_num\":\"1\",\"goods\":[{\"goods_id\":\"88\","
                + "\"goods_name\":\"Teapot\",\"price\":\"30\",\"default_image\":\"a.jpg\"}]}]}");
        FindStoreActivity a = launch(FindStoreActivity.class, new Intent());
        ApiStubServer.Request sent = waitForRequest("nbuslist");
        assertEquals("39.9", sent.get("ltitude"));
        assertEquals("116.4", sent.get("longitude"));
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.lv_find_store);
        ListView lv = p.getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertTrue(texts(row).contains("Tea House"));
        row.findViewById(R.id.tv_jinrusj).performClick();
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("7", store.getStringExtra("id"));
        scrollToEnd(p);
        waitUntil(() -> "getmore".equals(api.lastRequest("nbuslist").get("action")));
        assertEquals("1", api.lastRequest("nbuslist").get("n"));
    }

    @Test
    public void twoGoodsStoreRowOpensEachGoods() throws Exception {
        reply("apiv7", "nbuslist", "1{\"data\":{\"ad1show\":\"0\",\"goods_img_pre\":\"\"},\"list\":[{\"store_id\":\"7\","
                + "\"store_name\":\"Tea House\",\"region_name\":\"Beijing\",\"goods_num\":\"2\",\"goods\":["
                + "{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\",\"default_image\":\"a.jpg\"},"
                + "{\"goods_id\":\"89\",\"goods_name\":\"Cup\",\"price\":\"5\",\"default_image\":\"b.jpg\"}]}]}");
        FindStoreActivity a = launch(FindStoreActivity.class, new Intent());
        waitForRequest("nbuslist");
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_find_store)).getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        String[] ids = {"88", "89"};
        String[] names = {"Teapot", "Cup"};
        int[] views = {R.id.rl_goods_one, R.id.rl_goods_two};
        for (int i = 0; i < 2; i++) {
            row.findViewById(views[i]).performClick();
            com.cylezo.ddle.shop.bean.ShopMall g = (com.cylezo.ddle.shop.bean.ShopMall) next(a).getSerializableExtra("specGoods");
            assertEquals(ids[i], g.getGoods_id());
            assertEquals(names[i], g.getGoods_name());
        }
    }

    @Test
    public void nearbyPrizesOpenTheGoodsPage() throws Exception {
        reply("apiv7", "njplist", "1{\"data\":{\"ad1show\":\"0\"},\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\","
                + "\"default_image\":\"a.jpg\",\"home\":\"1km\"}]}");
        FindGoodsActivity a = launch(FindGoodsActivity.class, new Intent());
        waitForRequest("njplist");
        waitShown(a, "Teapot");
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_find_goods)).getRefreshableView();
        lv.performItemClick(null, 2, 2);
        assertTrue(next(a).getStringExtra("_url").contains("goodid=88"));
    }

    @Test
    public void nearbyFriendsListTheUsersFeed() throws Exception {
        loginAs("5");
        reply("apiv7", "myinfo.myhd", "1{\"list\":[{\"goods_name\":\"Li\",\"region_name\":\"Beijing\",\"default_image\":\"\"}]}");
        FindFriendsActivity a = launch(FindFriendsActivity.class, new Intent());
        assertEquals("5", request("myinfo", "myhd").get("uid"));
        waitShown(a, "Li");
    }
}
