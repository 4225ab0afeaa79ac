package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Prizes (four tabs), redeeming one. */
public class PrizeTest extends StandInTestCase {

    @Test
    public void prizeTabsFilterAndOpenRedeemOrInfo() throws Exception {
        loginAs("5");
        reply("apiv7", "jiangpin", "1{\"data\":{\"infourlpre\":\"http://127.0.0.1/info?id=\",\"imgpre\":\"\"},\"list\":["
                + "{\"id\":\"31\",\"product\":\"Teapot\",\"price\":\"30\",\"zjtime\":\"2015\",\"zjcode\":\"C1\",\"statue\":\"new\","
                + "\"wcl\":\"1\",\"hf\":\"2\",\"goodsid\":\"88\",\"plogo\":\"\"},"
                + "{\"id\":\"32\",\"product\":\"Cup\",\"price\":\"5\",\"zjtime\":\"2015\",\"zjcode\":\"C2\",\"statue\":\"done\","
                + "\"wcl\":\"0\",\"hf\":\"1\",\"goodsid\":\"89\",\"plogo\":\"\"}]}");
        MyPrizeActivityN a = launch(MyPrizeActivityN.class, new Intent().putExtra("tag", 0));
        assertEquals("0", request("jiangpin", "index").get("wlj"));
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.lv_deal_all);
        ListView lv = p.getRefreshableView();
        waitUntil(() -> rows(lv) == 2);
        waitShown(a, "Teapot");
        lv.performItemClick(null, 1, 1);
        Intent redeem = next(a);
        assertEquals(DuijiangActivity.class.getName(), redeem.getComponent().getClassName());
        assertEquals("31", redeem.getStringExtra("zjid"));
        assertEquals("88", redeem.getStringExtra("goodsid"));
        lv.performItemClick(null, 2, 2);
        assertEquals("http://127.0.0.1/info?id=32", next(a).getStringExtra("_url"));
        int[] tabs = {R.id.tv_daifu, R.id.tv_daifa, R.id.tv_daishou};
        String[] wlj = {"1", "2", "-1"};
        for (int i = 0; i < 3; i++) {
            click(a, tabs[i]);
            final String w = wlj[i];
            waitUntil(() -> w.equals(api.lastRequest("jiangpin").get("wlj")));
        }
    }

    @Test
    public void redeemLoadsThePrizeAndSubmitsTheChoice() throws Exception {
        loginAs("5");
        reply("apiv7", "duiJiang", "1{\"data\":{\"goodsid\":\"88\",\"hf\":\"1\",\"jlid\":\"31\",\"picture\":\"\",\"tourl\":\"\"}}");
        reply("apiv7", "duiJiang.dj", "1{\"data\":{\"credit\":\"90\",\"nikename\":\"Li\"}}");
        DuijiangActivity a = launch(DuijiangActivity.class,
                new Intent().putExtra("zjid", "31").putExtra("hf", "1").putExtra("goodsid", "88"));
        assertEquals("31", waitForRequest("duiJiang").get("zjid"));
        click(a, R.id.zhongjiang_jiangp);
        assertTrue(next(a).getStringExtra("_url").startsWith("https://"));
        click(a, R.id.zjhf_tijiao);
        waitToast("请选择处理方式");
        a.findViewById(R.id.type2).performClick();
        RadioGroup words = (RadioGroup) a.findViewById(R.id.zjhf_xuanxiang);
        words.getChildAt(0).performClick();
        click(a, R.id.zjhf_tijiao);
        ApiStubServer.Request sent = request("duiJiang", "dj");
        assertEquals("88", sent.get("goodsid"));
        assertEquals("31", sent.get("zjid"));
        assertEquals("2", sent.get("zjtype"));
        assertEquals("5", sent.get("uid"));
        assertTrue(sent.get("content").length() > 1);
        waitToast("处理奖品成功");
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void resubmittingAfterAFailureSendsTheChosenWordsOnce() throws Exception {
        loginAs("5");
        reply("apiv7", "duiJiang", "1{\"data\":{\"goodsid\":\"88\",\"hf\":\"1\",\"jlid\":\"31\",\"picture\":\"\",\"tourl\":\"\"}}");
        reply("apiv7", "duiJiang.dj", "0{\"msg\":\"busy\"}");
        DuijiangActivity a = launch(DuijiangActivity.class,
                new Intent().putExtra("zjid", "31").putExtra("hf", "1").putExtra("goodsid", "88"));
        waitForRequest("duiJiang");
        a.findViewById(R.id.type2).performClick();
        ((RadioGroup) a.findViewById(R.id.zjhf_xuanxiang)).getChildAt(0).performClick();
        click(a, R.id.zjhf_tijiao);
        String first = request("duiJiang", "dj").get("content");
        click(a, R.id.zjhf_tijiao);
        waitUntil(() -> count("duiJiang", "dj") == 2);
        assertEquals(first, api.lastRequest("duiJiang").get("content"));
    }
}
