package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Search entry and history, goods/category results, store results. */
public class SearchTest extends StandInTestCase {

    @Test
    public void entryShowsHotWordsKeepsHistoryAndOpensGoodsResults() throws Exception {
        reply("apiv7", "search.hotsearch", "1{\"data\":{\"goods_one\":\"tea\",\"goods_two\":\"cup\"}}");
        SearchActivity a = launch(SearchActivity.class, new Intent().putExtra("src", 1));
        request("search", "hotsearch");
        waitShown(a, "cup");
        click(a, R.id.tv_to_search);
        assertEquals(null, next(a));
        type(a, R.id.et_search, "teapot");
        click(a, R.id.tv_to_search);
        Intent result = next(a);
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("商品;teapot", result.getStringExtra("vals"));
        assertEquals(1, result.getIntExtra("src", 0));
        type(a, R.id.et_search, "cup");
        click(a, R.id.tv_to_search);
        type(a, R.id.et_search, "teapot");
        click(a, R.id.tv_to_search);
        assertEquals("商品+teapot,商品+cup,", AppHelper.getDefaultPrefs().getSearchHistoryCommodity());
    }

    private static final String GOODS = "1{\"data\":{\"url\":\"\"},\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\","
            + "\"price\":\"30\",\"default_image\":\"a.jpg\",\"empty\":\"1\"}]}";

    @Test
    public void goodsResultsSortPageAndOpenGoods() throws Exception {
        reply("apiv7", "search.search", GOODS);
        SearchResultActivity a = launch(SearchResultActivity.class,
                new Intent().putExtra("vals", "商品;teapot").putExtra("src", 1).putExtra("store_id", ""));
        ApiStubServer.Request first = request("search", "search");
        assertEquals("s", first.get("type"));
        assertEquals("teapot", first.get("searchname"));
        waitShown(a, "Teapot");
        click(a, R.id.tv_sale);
        waitUntil(() -> "xl".equals(api.lastRequest("search").get("category")));
        scrollToEnd(a.listView);
        waitUntil(() -> "1".equals(api.lastRequest("search").get("n")));
        assertEquals("xl", api.lastRequest("search").get("category"));
        waitUntil(() -> !a.refreshing);
        reply("apiv7", "search.search", GOODS.replace("]}", ",{\"goods_id\":\"89\",\"goods_name\":\"Cup\",\"price\":\"5\"},"
                + "{\"goods_id\":\"90\",\"goods_name\":\"Tray\",\"price\":\"9\"}]}"));
        click(a, R.id.tv_index);
        waitUntil(() -> a.adapter.getCount() == 3);
        scrollToEnd(a.listView);
        waitUntil(() -> "1".equals(api.lastRequest("search").get("n")));
        assertEquals("", api.lastRequest("search").get("category"));
        a.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent goods = next(a);
        assertEquals(ShopMallGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("88", goods.getStringExtra("specGoods"));
    }

    @Test
    public void gridModeReloadsAndPagesWithTheSort() throws Exception {
        reply("apiv7", "search.search", GOODS);
        SearchResultActivity a = launch(SearchResultActivity.class,
                new Intent().putExtra("vals", "商品;teapot").putExtra("src", 1).putExtra("store_id", ""));
        request("search", "search");
        click(a, R.id.tv_new);
        click(a, R.id.iv_switch);
        waitUntil(() -> a.gridView.getRefreshableView().getAdapter().getCount() == 1);
        int before = count("search", "search");
        new SearchResultAltRefreshListener(a).onRefresh(a.gridView);
        waitUntil(() -> count("search", "search") == before + 1);
        assertEquals("0", api.lastRequest("search").get("n"));
        assertEquals("zx", api.lastRequest("search").get("category"));
        waitUntil(() -> !a.refreshing);
        scrollToEnd(a.gridView);
        waitUntil(() -> "1".equals(api.lastRequest("search").get("n")));
        assertEquals("zx", api.lastRequest("search").get("category"));
    }

    @Test
    public void categoryResultsKeepCategoryWhenSortedAndPaged() throws Exception {
        reply("apiv7", "shopcatelist.index", GOODS);
        SearchResultActivity a = launch(SearchResultActivity.class, new Intent().putExtra("cate_id", "12"));
        assertEquals("12", request("shopcatelist", "index").get("cate_id"));
        waitShown(a, "Teapot");
        click(a, R.id.tv_new);
        waitUntil(() -> "zx".equals(api.lastRequest("shopcatelist").get("category")));
        assertEquals(null, api.lastRequest("search"));
        scrollToEnd(a.listView);
        waitUntil(() -> "1".equals(api.lastRequest("shopcatelist").get("n")));
        assertEquals("zx", api.lastRequest("shopcatelist").get("category"));
        assertEquals("12", api.lastRequest("shopcatelist").get("cate_id"));
    }

    @Test
    public void storeGoodsOpenWithoutSearchValues() throws Exception {
        SearchResultStoreActivity a = launch(SearchResultStoreActivity.class, new Intent().putExtra("store_id", "7"));
        assertTrue(!a.isFinishing());
    }

    @Test
    public void storeResultsOpenTheStore() throws Exception {
        reply("apiv7", "search.search", "1{\"data\":{\"url\":\"\"},\"list\":[{\"store_id\":\"7\",\"store_name\":\"Tea House\","
                + "\"store_logo\":\"l.jpg\"}]}");
        SearchResultStoreActivity a = launch(SearchResultStoreActivity.class,
                new Intent().putExtra("vals", "店铺;tea").putExtra("store_id", ""));
        ApiStubServer.Request sent = request("search", "search");
        assertEquals("d", sent.get("type"));
        assertEquals("tea", sent.get("searchname"));
        waitShown(a, "Tea House");
        a.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("7", store.getStringExtra("id"));
    }
}
