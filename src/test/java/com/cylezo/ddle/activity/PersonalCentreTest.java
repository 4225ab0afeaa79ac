package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Personal centre, the shop's personal-centre tab, group info. */
public class PersonalCentreTest extends StandInTestCase {

    @Test
    public void personalCentreLoadsVipThenUserInfo() throws Exception {
        loginAs("5");
        reply("api", "vip_index", "1{\"data\":{\"is_vip\":\"1\"}}");
        reply("api", "userinfo", "1{\"data\":{\"syed\":\"800\",\"money\":\"12\",\"vipcheck\":\"1\",\"vipchecknums\":\"2\"}}");
        MyPersonZoneActivity a = launch(MyPersonZoneActivity.class, new Intent());
        assertEquals("token-5", waitForRequest("vip_index").get("u_token"));
        waitForRequest("userinfo");
        waitShown(a, "12元");
        assertTrue(shown(a).contains("800"));
        click(a, R.id.ll_myvip);
        Intent vip = next(a);
        assertEquals("1", vip.getStringExtra("isvip"));
        assertEquals("2", vip.getStringExtra("vipchecknums"));
        click(a, R.id.ll_wdjp);
        assertEquals(MyPrizeActivityN.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void shopCentreTabShowsBadgesAndOpensOrdersStoreAndWallet() throws Exception {
        loginAs("5");
        reply("apiv7", "buy.sum", "1{\"data\":{\"syed\":\"800\",\"unpay\":\"3\",\"waitgood\":\"0\",\"waitreceive\":\"\",\"waitcomment\":\"1\"}}");
        reply("apiv7", "myinfos.index", "1{\"data\":{\"is_vip\":\"0\",\"if_fenqi\":\"0\",\"ishb_show\":\"0\",\"money\":\"5\","
                + "\"mygznums\":\"4\",\"myzjnums\":\"6\",\"mykpockentnums\":\"0\",\"hbnums\":\"0\"}}");
        ShopMallHomeActivity a = launch(ShopMallHomeActivity.class, new Intent());
        click(a, R.id.rl_wo);
        request("buy", "sum");
        request("myinfos", "index");
        waitUntil(() -> "3".equals(((TextView) a.findViewById(R.id.tv_daifuk)).getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.tv_daifahuo).getVisibility());
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_care_fives)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.div_store_manager).getVisibility());
        click(a, R.id.rl_daifu);
        assertEquals(1, next(a).getIntExtra("tag", 0));
        click(a, R.id.ll_my_store);
        assertEquals(CreateStoreReferralActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.ll_money_manager);
        assertEquals(MoneyManagerActivity.class.getName(), next(a).getComponent().getClassName());
        AppHelper.getUserPrefs().setStoreFlag("1");
        click(a, R.id.ll_my_store);
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("5", store.getStringExtra("id"));
    }

    @Test
    public void groupAdminRenamesAndMemberLeaves() throws Exception {
        loginAs("5");
        reply("apiv7", "qun", "1{\"data\":{\"name\":\"Tea club\",\"num\":\"3\",\"isadmin\":\"1\"},"
                + "\"list\":[{\"u_avatar\":\"9\",\"showname\":\"Li\"}]}");
        reply("apiv7", "qun.ge", "1{\"data\":{}}");
        QunInfoActivity a = launch(QunInfoActivity.class,
                new Intent().putExtra("qid", "q1").putExtra("prefix", "com.cylezo.ddle.chat"));
        assertEquals("q1", waitForRequest("qun").get("qid"));
        waitShown(a, "Tea club(3)");
        assertEquals(View.GONE, a.findViewById(R.id.btn_qtchu).getVisibility());
        type(a, R.id.tv_qunname, "Green club");
        click(a, R.id.btn_wance);
        ApiStubServer.Request rename = request("qun", "ge");
        assertEquals("Green club", rename.get("name"));
        assertEquals("token-5", rename.get("u_token"));
        waitToast("修改成功");

        reply("apiv7", "qun", "1{\"data\":{\"name\":\"Tea club\",\"num\":\"3\",\"isadmin\":\"0\"},\"list\":[]}");
        reply("apiv7", "qun.lq", "1{\"data\":{}}");
        QunInfoActivity b = launch(QunInfoActivity.class,
                new Intent().putExtra("qid", "q1").putExtra("prefix", "com.cylezo.ddle.chat"));
        waitUntil(() -> b.findViewById(R.id.btn_qtchu).getVisibility() == View.VISIBLE);
        click(b, R.id.btn_qtchu);
        assertEquals("q1", request("qun", "lq").get("qid"));
        waitToast("退出群成功");
        assertTrue(b.isFinishing());
    }
}
