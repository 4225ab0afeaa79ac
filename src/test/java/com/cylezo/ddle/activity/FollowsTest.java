package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.cylezo.ddle.util.DdleAlert;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** Footprints, followed friends, followed goods and stores. */
public class FollowsTest extends StandInTestCase {

    @Test
    public void footprintsListPageOpenAndDelete() throws Exception {
        loginAs("5");
        reply("apiv7", "zj.index", "1{\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"goods_price\":\"30\",\"goods_picture\":\"\"},"
                + "{\"goods_id\":\"89\",\"goods_name\":\"Cup\",\"goods_price\":\"5\",\"goods_picture\":\"\"}]}");
        reply("apiv7", "zj.delzj", "1{\"data\":{}}");
        FootTraceActivity a = launch(FootTraceActivity.class, new Intent());
        assertEquals("0", request("zj", "index").get("n"));
        PullToRefreshGridView p = (PullToRefreshGridView) a.findViewById(R.id.gv_foot_trace);
        GridView grid = p.getRefreshableView();
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        scrollToEnd(p);
        waitUntil(() -> "1".equals(api.lastRequest("zj").get("n")));
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 0, 0);
        assertTrue(next(a).getStringExtra("_url").contains("goodid=88"));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("89", request("zj", "delzj").get("goods_id"));
        waitToast("删除成功");
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void followedFriendsChatAndUnfollowReloads() throws Exception {
        loginAs("5");
        reply("apiv7", "myinfo.carefriend", "1{\"list\":[{\"uid\":\"9\",\"name\":\"Li\",\"username\":\"Li\"}]}");
        reply("apiv7", "myinfo.delcarefriend", "1{\"data\":{}}");
        CareFriendsActivity a = launch(CareFriendsActivity.class, new Intent());
        assertEquals("5", request("myinfo", "carefriend").get("uid"));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_care_friends)).getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        lv.performItemClick(null, 1, 1);
        assertEquals("c_9", next(a).getStringExtra("cqid"));
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        Intent alert = next(a);
        assertEquals(DdleAlert.class.getName(), alert.getComponent().getClassName());
        DdleAlert d = Robolectric.buildActivity(DdleAlert.class, alert).setup().get();
        click(d, R.id.ddle_alert_btn1);
        assertEquals("9", request("myinfo", "delcarefriend").get("touid"));
        waitUntil(() -> count("myinfo", "carefriend") == 2);
    }

    @Test
    public void followsShowGoodsAndStoresAndUnfollowAStore() throws Exception {
        loginAs("5");
        reply("apiv7", "myinfo.caregood", "1{\"list\":[{\"item_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\",\"plogo\":\"\"}]}");
        reply("apiv7", "myinfo.carestore", "1{\"list\":[{\"item_id\":\"7\",\"store_name\":\"Tea House\",\"juli\":\"1km\","
                + "\"txt\":\"\",\"imgs_img\":[]}]}");
        reply("apiv7", "myinfo.delcarestore", "1{\"data\":{}}");
        MyCareActivity a = launch(MyCareActivity.class, new Intent());
        assertEquals("5", request("myinfo", "caregood").get("uid"));
        assertEquals("store", request("myinfo", "carestore").get("type"));
        click(a, R.id.btn_care_store);
        waitShown(a, "Tea House");
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_care_store)).getRefreshableView();
        lv.performItemClick(null, 1, 1);
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("7", store.getStringExtra("id"));
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("7", request("myinfo", "delcarestore").get("item_id"));
        waitToast("删除成功");
        waitUntil(() -> count("myinfo", "carestore") == 2);
    }
}
