package com.cylezo.ddle.shop;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;

import com.cylezo.ddle.activity.SearchResultActivity;
import com.cylezo.ddle.activity.WebActivity;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallSortShowActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ren.android.ddle.R;

/** Shop home shell, feed, category tab, store category tree. */
@Config(qualifiers = "h2000dp")
public class ShopHomeTest extends StandInTestCase {

    @Test
    public void homeShowsFeedAndCartBadgeAndOpensGoods() throws Exception {
        loginAs("5");
        reply("apiv7", "cart.mycarts", "1{\"data\":{\"carts\":\"120\"}}");
        reply("apiv7", "Shopindex.index", "1{\"data\":{\"bnum\":\"1\",\"topimg1\":\"a.jpg\",\"topimg1url\":\"http://x/1\","
                + "\"isvip\":\"1\"},\"list\":[{\"type\":\"1\",\"title\":\"New today\","
                + "\"discription\":\"fresh\",\"img1\":\"1.jpg\",\"img2\":\"2.jpg\",\"img3\":\"3.jpg\",\"img4\":\"4.jpg\"}]}");
        reply("apiv7", "shoplist.index", "1{\"data\":{},\"list\":[{\"goods_id\":\"7\",\"goods_name\":\"Teapot\",\"price\":\"30\","
                + "\"image\":\"t.jpg\",\"empty\":\"0\"},{\"goods_id\":\"8\",\"goods_name\":\"Cup\",\"price\":\"5\",\"image\":\"c.jpg\",\"empty\":\"0\"}]}");
        ShopMallHomeActivity a = launch(ShopMallHomeActivity.class, new Intent());
        assertEquals("token-5", request("cart", "mycarts").get("u_token"));
        waitShown(a, "99+");
        assertEquals("0", request("shoplist", "index").get("n"));
        waitShown(a, "Teapot");
        assertTrue(shown(a).contains("New today"));
        assertTrue(shown(a).contains("Cup"));
        clickText(a, "Cup");
        Intent detail = next(a);
        assertEquals(ShopMallGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", ((ShopMall) detail.getSerializableExtra("specGoods")).getGoods_id());
    }

    @Test
    public void categoryTabOpensTheTilesPage() throws Exception {
        reply("apiv7", "Shopindex.index", "1{\"data\":{\"bnum\":\"0\"},\"list\":[]}");
        reply("apiv7", "shoplists.index", "1{\"data\":{},\"list\":[{\"img\":\"s.jpg\",\"click\":\"http://x/sort1\"}]}");
        ShopMallHomeActivity a = launch(ShopMallHomeActivity.class, new Intent());
        click(a, R.id.rl_sort);
        request("shoplists", "index");
        GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.gv_sort)).getRefreshableView();
        waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.img_picture).performClick();
        assertEquals(WebActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.rl_wo);
        assertTrue(next(a).getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void storeCategoryTreeOpensSearchForAChild() throws Exception {
        reply("apiv7", "getCategory.index", "1{\"data\":{},\"list\":[{\"cate_id\":\"1\",\"store_id\":\"9\",\"cate_name\":\"Tea\","
                + "\"parent_id\":\"0\",\"sort_order\":\"1\",\"if_show\":\"1\",\"sub\":\"[{\\\"cate_id\\\":\\\"2\\\",\\\"store_id\\\":\\\"9\\\","
                + "\\\"cate_name\\\":\\\"Green\\\",\\\"parent_id\\\":\\\"1\\\"}]\"}]}");
        ShopMallSortShowActivity a = launch(ShopMallSortShowActivity.class, extra("store_id", "9"));
        assertEquals("9", request("getCategory", "index").get("storeid"));
        waitShown(a, "Green");
        assertTrue(shown(a).contains("Tea"));
        clickText(a, "Green");
        Intent search = next(a);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("cate_id"));
        assertEquals("9", search.getStringExtra("store_id"));
    }

    @Test
    public void nonVipIsAskedToUpgradeAndAPullReloadsTheFeed() throws Exception {
        loginAs("5");
        reply("apiv7", "Shopindex.index", "1{\"data\":{\"bnum\":\"1\",\"topimg1\":\"a.jpg\",\"topimg1url\":\"http://x/1\","
                + "\"isvip\":\"0\"},\"list\":[{\"type\":\"1\",\"title\":\"New today\",\"img1\":\"1.jpg\",\"img2\":\"2.jpg\","
                + "\"img3\":\"3.jpg\",\"img4\":\"4.jpg\"}]}");
        ShopMallHomeActivity a = launch(ShopMallHomeActivity.class, new Intent());
        request("Shopindex", "index");
        waitShown(a, "New today");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("成为VIP"));
        d.findViewById(R.id.md_positive).performClick();
        assertTrue(next(a).getComponent().getClassName().endsWith("VipAdvActivity"));

        pullDown((PullToRefreshListView) a.findViewById(R.id.prt_list));
        waitUntil(() -> count("Shopindex", "index") == 2);
    }
}
