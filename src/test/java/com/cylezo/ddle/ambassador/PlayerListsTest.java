package com.cylezo.ddle.ambassador;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.ambassador.view.AmbVoteHistoryActivity;
import com.cylezo.ddle.ambassador.view.PlayerInfoActivity;
import com.cylezo.ddle.ambassador.view.PlayersByProvinceActivity;
import com.cylezo.ddle.ambassador.view.SearchPlayersActivity;
import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;

/** A player's voters, a voter's history, search, players of a province. */
@Config(qualifiers = "h2000dp")
public class PlayerListsTest extends StandInTestCase {

    private static String artists(String name) {
        return "1{\"data\":{\"tongji\":\"投了3票\"},\"list\":[{\"id\":\"61\",\"uid\":\"31\",\"name\":\"" + name + "\",\"mingci\":\"第1名\","
                + "\"score\":\"88\",\"u_img\":\"m.png\",\"u_avatar\":\"m.png\",\"time\":\"2016-01-02\",\"txt\":\"Go\"}]}";
    }

    @Test
    public void searchNeedsAKeywordPagesAndOpensAPlayer() throws Exception {
        reply("api", "ds_list.search", artists("Mei"));
        reply("api", "ds_list.searchMore", artists("Lan"));
        SearchPlayersActivity a = launch(SearchPlayersActivity.class, new Intent());
        assertEquals("tongji", request("ds_list", "search").get("name"));
        a.findViewById(R.id.img_sousuo_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_sh_sousuo)).setText("Mei");
        a.findViewById(R.id.img_sousuo_btn).performClick();
        waitUntil(() -> "Mei".equals(find("ds_list", "search").get("name")));
        waitShown(a, "Mei");
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertEquals("1", request("ds_list", "searchMore").get("n"));
        waitShown(a, "Lan");
        clickText(a.getWindow().getDecorView(), "Lan");
        Intent player = next(a);
        assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("第1名", player.getStringExtra("mc_search"));
    }

    @Test
    public void votersHistoryAndProvinceLists() throws Exception {
        loginAs("5");
        reply("api", "ds_info.tprindex", artists("Voter Wu"));
        AmbVoterActivity v = launch(AmbVoterActivity.class, new Intent().putExtra("shid", "61"));
        assertEquals("61", request("ds_info", "tprindex").get("shid"));
        waitShown(v, "Voter Wu");
        clickText(v.getWindow().getDecorView(), "Voter Wu");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_history).performClick();
        assertEquals(AmbVoteHistoryActivity.class.getName(), next(v).getComponent().getClassName());

        reply("api", "ds_list.search", artists("Mei"));
        AmbVoteHistoryActivity h = launch(AmbVoteHistoryActivity.class, new Intent().putExtra("biduid", "31"));
        assertEquals("31", request("ds_list", "search").get("biduid"));
        waitShown(h, "Mei");
        assertEquals("投了3票", ((TextView) h.findViewById(R.id.tv_sh_caijiars)).getText().toString());
        ((SwipeToLoadLayout) h.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitUntil(() -> api.requests().stream().filter(r -> "31".equals(r.get("biduid")) && "search".equals(r.get("action"))).count() == 2);

        PlayersByProvinceActivity p = launch(PlayersByProvinceActivity.class,
                new Intent().putExtra("name", "Zhejiang").putExtra("province_id", "33"));
        assertEquals("33", request("ds_list", "search").get("province_id"));
        waitShown(p, "Mei");
        assertTrue(shown(p).contains("Zhejiang参赛者"));
        clickText(p.getWindow().getDecorView(), "Mei");
        assertEquals("61", next(p).getStringExtra("id"));
    }
}
