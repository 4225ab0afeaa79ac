package com.cylezo.ddle.ambassador;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cylezo.ddle.ambassador.view.PlayerDetailActivity;
import com.cylezo.ddle.ambassador.view.PlayerInfoActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.register.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Player info, player detail and vote, leave word, the player's voters. */
@Config(qualifiers = "h2000dp")
public class PlayerTest extends StandInTestCase {

    @Test
    public void infoShowsThePlayerAndOpensItsPages() throws Exception {
        loginAs("5");
        reply("api", "ds_info.index", "1{\"data\":{\"phone\":\"123\",\"u_img\":\"m.png\",\"uid\":\"31\",\"id\":\"61\",\"qid\":\"q61\","
                + "\"num\":\"9\",\"name\":\"Mei\",\"subject\":\"Tea art\",\"qnum\":\"4\",\"plnum\":\"2\",\"mingci\":\"1\"}}");
        reply("api", "qun.addone", "1{\"data\":{\"cqid\":\"q_61\"}}");
        PlayerInfoActivity a = launch(PlayerInfoActivity.class, new Intent().putExtra("id", "61").putExtra("mc", "1"));
        assertEquals("61", request("ds_info", "index").get("id"));
        waitShown(a, "9人支持");
        assertTrue(shown(a).contains("Mei"));
        assertTrue(shown(a).contains("2条"));
        a.findViewById(R.id.ly_shliuyanzc).performClick();
        Intent words = next(a);
        assertEquals(AmbLeaveWordActivity.class.getName(), words.getComponent().getClassName());
        assertEquals("61", words.getStringExtra("shid"));
        a.findViewById(R.id.ll_shobj_chat_room).performClick();
        ApiStubServer.Request join = request("qun", "addone");
        assertEquals("q61", join.get("qid"));
        assertEquals("token-5", join.get("u_token"));
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q_61", chat.getStringExtra("cqid"));
    }

    @Test
    public void detailListsWorksAndVotes() throws Exception {
        loginAs("5");
        reply("api", "ds_info.infomore", "1{\"data\":{\"phone\":\"123\",\"u_img\":\"m.png\",\"type\":\"1\",\"subject\":\"Tea art\","
                + "\"showlist\":\"1\",\"url\":\"\"},\"list\":[{\"t\":\"1\",\"val\":\"First work\"}]}");
        reply("api", "ds_bid.index", "1{\"data\":{}}");
        PlayerDetailActivity a = launch(PlayerDetailActivity.class, new Intent().putExtra("shid", "61"));
        assertEquals("61", request("ds_info", "infomore").get("shid"));
        waitShown(a, "Tea art");
        assertEquals(View.VISIBLE, a.findViewById(R.id.lv_artist_works).getVisibility());
        a.findViewById(R.id.btn_vote).performClick();
        Dialog praise = ShadowDialog.getLatestDialog();
        ((EditText) praise.findViewById(R.id.et_duizzpingl)).setText("Great");
        praise.findViewById(R.id.btn_shuhqued).performClick();
        ApiStubServer.Request vote = request("ds_bid", "index");
        assertEquals("61", vote.get("shid"));
        assertEquals("Great", vote.get("txt"));
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestIsSentToLoginBeforeVotingAndCommentsArePostedAndPaged() throws Exception {
        reply("api", "ds_info.infomore", "1{\"data\":{\"subject\":\"Tea art\",\"showlist\":\"1\"},\"list\":[]}");
        PlayerDetailActivity d = launch(PlayerDetailActivity.class, new Intent().putExtra("shid", "61"));
        waitShown(d, "您未登录");
        d.findViewById(R.id.btn_vote).performClick();
        Intent login = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(d).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("投票", ((Button) d.findViewById(R.id.btn_vote)).getText().toString());

        loginAs("5");
        reply("api", "ds_pj.index", "1{\"data\":{\"u_img\":\"m.png\",\"count\":\"1\"},\"list\":[{\"txt\":\"Lovely\",\"uname\":\"Li\","
                + "\"u_avatar\":\"l.png\",\"addtime\":\"2016-01-02\"}]}");
        reply("api", "ds_pj.addone", "1{\"data\":{}}");
        AmbLeaveWordActivity a = launch(AmbLeaveWordActivity.class, new Intent().putExtra("shid", "61"));
        assertEquals("61", request("ds_pj", "index").get("shid"));
        waitShown(a, "Lovely");
        ((EditText) a.findViewById(R.id.et_shurukuang)).setText("Bravo");
        a.findViewById(R.id.tv_fasongbtn).performClick();
        ApiStubServer.Request add = request("ds_pj", "addone");
        assertEquals("Bravo", add.get("txt"));
        assertEquals("61", add.get("shid"));
    }
}
