package com.cylezo.ddle.ambassador;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.ambassador.view.AmbMainFragmentActivity;
import com.cylezo.ddle.ambassador.view.AmbUploadInfoActivity;
import com.cylezo.ddle.ambassador.view.AmbVoteHistoryActivity;
import com.cylezo.ddle.ambassador.view.PlayerInfoActivity;
import com.cylezo.ddle.ambassador.view.PlayersByProvinceActivity;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** Contest hub with ranking, voters and statistics tabs, sign-up dialog. */
@Config(qualifiers = "h2000dp")
public class AmbMainTest extends StandInTestCase {

    private static final String ARTIST = "{\"id\":\"61\",\"uid\":\"31\",\"name\":\"Mei\",\"mingci\":\"1\",\"score\":\"88\","
            + "\"u_img\":\"m.png\",\"province_id\":\"Zhejiang\",\"city_id\":\"Hangzhou\"}";

    @Test
    public void rankingPagesRefreshesAndOpensAPlayer() throws Exception {
        loginAs("5");
        reply("api", "ds_list.index", "1{\"data\":{\"num\":\"12\"},\"list\":[" + ARTIST + "]}");
        reply("api", "ds_list.getmore", "1{\"data\":{},\"list\":[" + ARTIST.replace("Mei", "Lan").replace("61", "62") + "]}");
        AmbMainFragmentActivity a = launch(AmbMainFragmentActivity.class, new Intent());
        request("ds_list", "index");
        waitShown(a, "Mei");
        assertTrue(shown(a).contains("12"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        assertEquals("1", request("ds_list", "getmore").get("n"));
        waitShown(a, "Lan");
        swipe.setRefreshing(true);
        waitUntil(() -> api.requests().stream().filter(r -> "index".equals(r.get("action")) && "ds_list".equals(r.get("mod"))).count() == 2);
        waitUntil(() -> !shown(a).contains("Lan"));
        clickText(a.getWindow().getDecorView(), "Mei");
        Intent player = next(a);
        assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("61", player.getStringExtra("id"));
        assertEquals("1", player.getStringExtra("mc"));
    }

    @Test
    public void votersOpenTheirHistoryAndProvincesTheirPlayers() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserLat("30.25");
        AppHelper.getUserPrefs().setUserLng("120.16");
        reply("api", "ds_list.index", "1{\"data\":{\"num\":\"12\"},\"list\":[]}");
        reply("api", "ds_dafenren", "1{\"data\":{\"qid\":\"q9\"},\"list\":[{\"uid\":\"77\",\"name\":\"Voter Wu\",\"avatar\":\"w.png\","
                + "\"juli\":\"\",\"tpnum\":\"5\"}]}");
        reply("api", "ds_bidtongji.index", "1{\"data\":{\"title\":\"已有36人投票\"}}");
        reply("api", "ds_tongji", "1{\"data\":{\"num\":\"12\"},\"list\":[{\"province_id\":\"33\",\"name\":\"Zhejiang\",\"num\":\"4\"}]}");
        AmbMainFragmentActivity a = launch(AmbMainFragmentActivity.class, new Intent());
        a.findViewById(R.id.li_voters).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", request("ds_dafenren", null).get("by"));
        waitShown(a, "已投5票");
        request("ds_bidtongji", "index");
        waitShown(a, "已有36人投票");
        clickText(a.getWindow().getDecorView(), "Voter Wu");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_history).performClick();
        Intent history = next(a);
        assertEquals(AmbVoteHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("77", history.getStringExtra("biduid"));
        a.findViewById(R.id.tv_distance).performClick();
        waitUntil(() -> "0".equals(find("ds_dafenren", null).get("by")));
        assertEquals("30.25", find("ds_dafenren", null).get("ltitude"));
        assertEquals("120.16", find("ds_dafenren", null).get("longitude"));
        a.findViewById(R.id.tv_rule_megagame).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_up).performClick();
        Intent signUp = next(a);
        assertEquals(AmbUploadInfoActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("5", signUp.getStringExtra("uid"));

        a.findViewById(R.id.li_statistics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request("ds_tongji", null);
        waitShown(a, "已有4位参赛者");
        android.widget.ListView provinces = (android.widget.ListView) a.findViewById(R.id.lv_count);
        provinces.performItemClick(provinces.getChildAt(0), 0, 0);
        Intent province = next(a);
        assertEquals(PlayersByProvinceActivity.class.getName(), province.getComponent().getClassName());
        assertEquals("33", province.getStringExtra("province_id"));
    }
}
