package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.contact.NewfindActivity;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.AppHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The hub's 发现 row opens the finder; the friends' feed it shows, stores lastdongid and pages on. */
public class FinderActivityTest extends CreditTestCase {

    @Test
    public void finderShowsTheFriendsFeedAndPagesOn() throws Exception {
        loginAs("7");
        String img = api.baseUrl() + "img/";
        String row = "{\"t\":\"1\",\"u_avatar\":\"" + img + "%s.png\",\"showname\":\"%s\",\"txt\":\"%s\",\"addtime\":\"10分钟前\","
                + "\"is_company\":\"0\",\"uid\":\"%s\"}";
        reply("api", "nearfriend.index", "1{\"data\":{\"bgimg\":\"" + img + "bg.png\",\"u_avatar\":\"me.png\",\"showname\":\"Ann\","
                + "\"lastdongid\":\"42\"},\"list\":[" + String.format(row, "b", "Bob", "spring tea", "11") + ","
                + String.format(row, "c", "Cat", "new shop", "12") + "]}");
        reply("api", "nearfriend.friendmsg", "1{\"list\":[" + String.format(row, "d", "Dan", "old post", "13") + ","
                + String.format(row, "e", "Eve", "older post", "14") + "]}");
        NewfindActivity hub = launch(NewfindActivity.class, new Intent());
        click(hub, R.id.ll_finder);
        FinderActivity finder = launch(FinderActivity.class, next(hub));

        ApiStubServer.Request first = request("nearfriend", "index");
        assertEquals("1", first.get("myfc"));
        assertEquals("", first.get("uid"));
        waitUntil(() -> shown(finder).contains("new shop"));
        String feed = shown(finder);
        assertTrue(feed, feed.contains("朋友圈") && feed.contains("Ann") && feed.contains("Bob") && feed.contains("spring tea"));
        assertEquals(42, AppHelper.getUserPrefs().getLastDongId());

        scrollToEnd((PullToRefreshListView) finder.findViewById(R.id.smcListView));
        assertEquals("1", request("nearfriend", "friendmsg").get("n"));
        waitUntil(() -> shown(finder).contains("older post"));
    }
}
