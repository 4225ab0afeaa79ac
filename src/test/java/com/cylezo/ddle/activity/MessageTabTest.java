package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.time.Duration;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Message tab: the friends page loads nearby friends, keeps them and opens their chats. */
public class MessageTabTest extends StandInTestCase {

    @Test
    public void friendsPageListsNearbyFriendsAndOpensChat() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserLat("39.9");
        AppHelper.getUserPrefs().setUserLng("116.4");
        reply("apiv7", "public.getZhouBianHaoyou", "1{\"list\":[{\"cqid\":\"c_9\",\"name\":\"Li\",\"gid\":\"1\",\"avatar\":\"\","
                + "\"info\":\"hello\",\"juli\":\"1km\"}]}");
        MainActivity a = launch(MainActivity.class, new Intent());
        click(a, R.id.rl_home_msg);
        click(a, R.id.tv_friends_title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        ApiStubServer.Request sent = request("public", "getZhouBianHaoyou");
        assertEquals("39.9", sent.get("ltitude"));
        assertEquals("116.4", sent.get("longitude"));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_friends)).getRefreshableView();
        waitUntil(() -> rows(lv) == 3);
        lv.performItemClick(null, 2, 1);
        assertEquals(CareFriendsActivity.class.getName(), next(a).getComponent().getClassName());
        lv.performItemClick(null, 3, 2);
        Intent chat = next(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_9", chat.getStringExtra("cqid"));
    }
}
