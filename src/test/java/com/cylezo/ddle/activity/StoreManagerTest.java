package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Seller orders (five tabs, row actions), sales search. */
public class StoreManagerTest extends StandInTestCase {

    private static String orders(String status) {
        return "1{\"data\":{\"goods_pre\":\"\"},\"list\":[{\"order_id\":\"500\",\"status\":\"" + status + "\","
                + "\"statusString\":\"S" + status + "\",\"buyer_name\":\"Li\",\"add_time\":\"2015-01-02\","
                + "\"ginfoaddress\":\"Beijing\",\"ginfophone_mob\":\"13800000000\",\"order_amount\":\"60\","
                + "\"goodsnum\":\"1\",\"goods\":[{\"goods_image\":\"a.jpg\",\"goods_name\":\"Teapot\",\"quantity\":\"2\"}]}]}";
    }

    private View row(StoreManagerActivity a, int tab, int id) throws Exception {
        PullToRefreshListView p = (PullToRefreshListView) a.getSupportFragmentManager()
                .findFragmentByTag(a.fragmentTags[tab]).getView().findViewById(id);
        ListView lv = p.getRefreshableView();
        waitUntil(() -> rows(lv) == 1);
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void tabsFilterByStatusAndShippingOpensSellerDetail() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mystore", orders("20"));
        StoreManagerActivity a = launch(StoreManagerActivity.class, new Intent().putExtra("tag", 0));
        assertEquals("0", request("ordermy", "mystore").get("t"));
        int[] ids = {R.id.tv_weifukuan, R.id.tv_yiwancheng, R.id.tv_yifahuo, R.id.tv_yiguanbi};
        String[] ts = {"11", "20", "30", "-1"};
        for (int i = 0; i < 4; i++) {
            click(a, ids[i]);
            final String t = ts[i];
            waitUntil(() -> t.equals(api.lastRequest("ordermy").get("t")));
        }
        click(a, R.id.tv_daichuli);
        View r = row(a, 0, R.id.lv_store_manager_daichu);
        assertTrue(texts(r).contains("Li"));
        assertTrue(texts(r).contains("共2件商品"));
        r.findViewById(R.id.btn_qierensh).performClick();
        Intent ship = next(a);
        assertEquals(ShipActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("500", ship.getStringExtra("orderid"));
        assertEquals("seller", ship.getStringExtra("src"));
    }

    @Test
    public void unpaidOrderPriceChangeAndDeleteAreSentAndConfirmed() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mystore", orders("11"));
        reply("apiv7", "ordermy.storechangprice", "1{\"data\":{}}");
        reply("apiv7", "ordermy.delstoredd", "1{\"data\":{}}");
        StoreManagerActivity a = launch(StoreManagerActivity.class, new Intent().putExtra("tag", 1));
        request("ordermy", "mystore");
        View r = row(a, 1, R.id.lv_store_manager_weifu);
        assertEquals("修改价格", ((TextView) r.findViewById(R.id.btn_qierensh)).getText().toString());
        r.findViewById(R.id.btn_qierensh).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) pop.getContentView().findViewById(R.id.et_goods_sum)).setText(" 55 ");
        pop.getContentView().findViewById(R.id.btn_change_prize).performClick();
        ApiStubServer.Request price = request("ordermy", "storechangprice");
        assertEquals("500", price.get("order_id"));
        assertEquals("55", price.get("gaicounts"));
        waitToast("修改成功");
        r.findViewById(R.id.btn_quxiaodindang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertEquals("500", request("ordermy", "delstoredd").get("order_id"));
        waitToast("订单删除成功");
    }

    @Test
    public void salesSearchSendsKeywordAndOpensTheOrder() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mystore", orders("30"));
        StoreManagerActivity m = launch(StoreManagerActivity.class, new Intent().putExtra("tag", 2));
        click(m, R.id.ll_search);
        Intent search = next(m);
        assertEquals("20", search.getStringExtra("type"));
        SalesRecSearchActivity a = launch(SalesRecSearchActivity.class, search);
        click(a, R.id.tv_to_search);
        waitToast("搜索不能为空");
        type(a, R.id.et_search, "Li,");
        click(a, R.id.tv_to_search);
        waitUntil(() -> api.lastRequest("ordermy") != null && "Li".equals(api.lastRequest("ordermy").get("keyword")));
        ListView lv = (ListView) a.findViewById(R.id.lv_container);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent ship = next(a);
        assertEquals("500", ship.getStringExtra("orderid"));
        assertEquals("seller", ship.getStringExtra("src"));
    }

    @Test
    public void salesSearchSendsAKeywordWithAnAmpersandWhole() throws Exception {
        loginAs("5");
        reply("apiv7", "ordermy.mystore", orders("30"));
        SalesRecSearchActivity a = launch(SalesRecSearchActivity.class, new Intent().putExtra("type", "20"));
        type(a, R.id.et_search, "Tea&Co 茶");
        click(a, R.id.tv_to_search);
        assertEquals("Tea&Co 茶", request("ordermy", "mystore").get("keyword"));
    }
}
