package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.view.impl.ShopMallGoodsDetailActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Store front, store comments, user space. */
public class StoreTest extends StandInTestCase {

    private static final String INFO = "1{\"data\":{\"store_name\":\"Tea House\",\"fensinum\":\"12\",\"tel\":\"010-1\","
            + "\"store_url\":\"http://x/s7\"},\"list\":[{\"goods_name\":\"Green Tea\",\"price\":\"9\",\"plogo\":\"\"}]}";

    @Test
    public void storeShowsInfoGoodsAndOpensGoods() throws Exception {
        reply("apiv7", "store.info", INFO);
        reply("apiv7", "store.goods", "1{\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\",\"default_image\":\"\"}]}");
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        ApiStubServer.Request goods = request("store", "goods");
        assertEquals("7", goods.get("store_id"));
        assertEquals("0", goods.get("n"));
        waitShown(a, "12人关注");
        assertTrue(shown(a).contains("Tea House"));
        GridView grid = a._goodsGrid.getRefreshableView();
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 2, 2);
        Intent next = next(a);
        assertEquals(ShopMallGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", ((ShopMall) next.getSerializableExtra("specGoods")).getGoods_id());
        click(a, R.id.img_dasongxiaoxi);
        assertEquals("b_7", next(a).getStringExtra("cqid"));
    }

    @Test
    public void recommendedGoodsOpenOnePageAndFailureIsShown() throws Exception {
        reply("apiv7", "store.info", INFO.replace("\"plogo\":\"\"", "\"plogo\":\"\",\"goods_id\":\"66\""));
        reply("apiv7", "store.goods", "0{\"msg\":\"store closed\"}");
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        request("store", "goods");
        waitToast("store closed");
        android.widget.ListView rec = (android.widget.ListView) a._goodsAdapter.getHeaderView().findViewById(R.id.include_shangdianjiapin);
        rec.performItemClick(null, 0, 0);
        Intent page = next(a);
        assertEquals(ShopMallGoodsDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("66", page.getStringExtra("specGoods"));
        assertEquals(null, next(a));
    }

    @Test
    public void storePagesOnAndReloadsFromFirstPage() throws Exception {
        reply("apiv7", "store.info", INFO);
        reply("apiv7", "store.goods", "1{\"list\":[{\"goods_id\":\"88\",\"goods_name\":\"Teapot\",\"price\":\"30\"}]}");
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        request("store", "goods");
        new StoreLoadMoreListener(a).onLastItemVisible();
        waitUntil(() -> count("store", "goods") == 2);
        assertEquals("1", request("store", "goods").get("n"));
        waitUntil(() -> a._goodsAdapter.getCount() == 4);
        new StorePullRefreshListener(a).onRefresh(a._goodsGrid);
        waitUntil(() -> count("store", "goods") == 3);
        assertEquals("0", request("store", "goods").get("n"));
        assertEquals(2, count("store", "info"));
        waitUntil(() -> a._goodsAdapter.getCount() == 3);
    }

    @Test
    public void storeFollowSendsCollect() throws Exception {
        reply("apiv7", "store.info", INFO);
        reply("apiv7", "index.collect", "1{\"data\":{}}");
        loginAs("5");
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        request("store", "info");
        a._goodsAdapter.getHeaderView().findViewById(R.id.tv_guanzhuwm).performClick();
        ApiStubServer.Request follow = request("index", "collect");
        assertEquals("7", follow.get("storeid"));
        assertEquals("token-5", follow.get("u_token"));
        assertEquals("5", follow.get("myid"));
        waitToast("关注成功！");
    }

    @Test
    public void shareSendsStoreLinkThenOffersOtherApps() throws Exception {
        loginAs("5");
        reply("apiv7", "store.info", INFO);
        reply("apiv7", "dong.sharelink", "1{\"data\":{}}");
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        waitShown(a, "12人关注");
        click(a, R.id.ly_fenxiang);
        ApiStubServer.Request sent = request("dong", "sharelink");
        assertEquals("http://x/s7", java.net.URLDecoder.decode(sent.get("link"), "UTF-8"));
        assertEquals("Tea House", sent.get("title"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.cd_positive).performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://x/s7", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guestIsAskedToLogInBeforeCommentsAndLoginOpensLogin() throws Exception {
        reply("apiv7", "store.info", INFO);
        StoreActivity a = launch(StoreActivity.class, extra("id", "7"));
        request("store", "info");
        click(a, R.id.ly_pinglun);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("亲，需要先登录哟~"));
        d.findViewById(R.id.cd_positive).performClick();
        assertEquals(com.cylezo.ddle.register.LoginActivity.class.getName(), next(a).getComponent().getClassName());
        loginAs("5");
        click(a, R.id.ly_pinglun);
        Intent comments = next(a);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("7", comments.getStringExtra("cqid"));
    }

    @Test
    public void commentsShowAndPostingOneReloads() throws Exception {
        loginAs("5");
        reply("apiv7", "pinglun.plist", "1{\"data\":{\"showname\":\"Tea House\",\"bgimg\":\"\"},"
                + "\"list\":[{\"pluid\":\"9\",\"pname\":\"Li\",\"pltxt\":\"Good tea\",\"pltime\":\"2015-01-02\"}]}");
        reply("apiv7", "care.becare", "1{\"list\":[{\"z_u_avatar\":\"9\"}]}");
        reply("apiv7", "pinglun.addpl", "1{\"data\":{}}");
        CommentActivity a = launch(CommentActivity.class, extra("cqid", "7"));
        assertEquals("7", request("pinglun", "plist").get("uid"));
        assertEquals("7", request("care", "becare").get("store_id"));
        waitShown(a, "评论   1");
        assertEquals(1, rows(a.commentList.getRefreshableView()));
        reply("apiv7", "pinglun.getplist", "1{\"list\":[{\"pluid\":\"8\",\"pname\":\"Wu\",\"pltxt\":\"Older\",\"pltime\":\"2014\"}]}");
        scrollToEnd(a.commentList);
        assertEquals("1", request("pinglun", "getplist").get("n"));
        waitUntil(() -> rows(a.commentList.getRefreshableView()) == 2);
        waitUntil(() -> !a.refreshing);
        scrollToEnd(a.commentList);
        waitUntil(() -> count("pinglun", "getplist") == 2);
        assertEquals("2", request("pinglun", "getplist").get("n"));
        click(a, R.id.tv_fasongbtn);
        assertEquals(0, count("pinglun", "addpl"));
        type(a, R.id.et_shurukuang, "Nice");
        click(a, R.id.tv_fasongbtn);
        ApiStubServer.Request post = request("pinglun", "addpl");
        assertEquals("7", post.get("sid"));
        assertEquals("Nice", post.get("txt"));
        waitUntil(() -> count("pinglun", "plist") == 2);
        assertEquals("", ((android.widget.TextView) a.findViewById(R.id.et_shurukuang)).getText().toString());
    }

    @Test
    public void userSpaceShowsHeaderThenFeedAndDialsItsPhone() throws Exception {
        loginAs("5");
        reply("apiv7", "userinfo.pspace", "1{\"data\":{\"uid\":\"9\",\"username\":\"Li\",\"fensinum\":\"4\","
                + "\"showphone\":\"1\",\"u_phone\":\"13800000000\",\"gnum\":\"2\",\"friend\":\"3\"}}");
        reply("apiv7", "dong.byuid", "1{\"list\":[]}");
        PersonZoon a = launch(PersonZoon.class, extra("uid", "9", "uType", "person"));
        assertEquals("9", request("userinfo", "pspace").get("uid"));
        request("dong", "byuid");
        waitShown(a, "Li个人主页");
        assertEquals("4", ((android.widget.TextView) a.findViewById(R.id.fans_count)).getText().toString());
        click(a, R.id.btn_dadianhua_geren);
        assertEquals("tel:13800000000", next(a).getData().toString());
        click(a, R.id.btn_message);
        assertEquals("c_9", next(a).getStringExtra("cqid"));
        reply("apiv7", "care.care", "1{\"data\":{}}");
        click(a, R.id.btn_guanzhu_geren);
        assertEquals("9", request("care", "care").get("id"));
        waitToast("关注成功");
        waitUntil(() -> count("userinfo", "pspace") == 2);
    }
}
