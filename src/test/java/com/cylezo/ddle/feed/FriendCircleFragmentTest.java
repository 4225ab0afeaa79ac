package com.cylezo.ddle.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.news.PhotoMainActivity;
import com.cylezo.ddle.util.PhotoEditLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The friend circle shows the owner's header and the posts, and publishes a new post through the composer. */
public class FriendCircleFragmentTest extends StandInTestCase {

    @Test
    public void feedShowsPostsAndPublishesANewOne() throws Exception {
        loginAs("1011");
        String img = api.baseUrl() + "img/";
        reply("apiv7", "nearfriend", "1{\"data\":{\"bgimg\":\"" + img + "bg.jpg\",\"uid\":\"" + img + "me.jpg\",\"showname\":\"Ann\"},"
                + "\"list\":[{\"t\":\"1\",\"u_avatar\":\"" + img + "b.jpg\",\"showname\":\"Bob\",\"txt\":\"hello all\","
                + "\"addtime\":\"1700000000\",\"uid\":\"5\"}]}");
        reply("apiv7", "dong.add", "1{\"data\":{}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendCircleFragment f = new FriendCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("credit-token-1011", waitForRequest("nearfriend").get("u_token"));
        waitUntil(() -> texts(f.getView()).contains("hello all"));
        String shown = texts(f.getView());
        assertTrue(shown, shown.contains("Ann") && shown.contains("Bob"));

        f.getView().findViewById(R.id.tv_title_refrash).performClick();
        Intent compose = shadowOf(host).getNextStartedActivity();
        assertEquals(PhotoMainActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("adddongtai", compose.getStringExtra("t"));
        host.sendBroadcast(new Intent(PhotoEditLauncher.ACTION_EDIT).putExtra("t", "adddongtai")
                .putExtra("_editxt", "new post").putExtra("res", "/Uploads/a.jpg"));
        ApiStubServer.Request post = waitForRequest("dong");
        assertEquals("new+post", post.get("txt"));
        assertEquals("/Uploads/a.jpg", post.get("imgs"));
        waitUntil(() -> api.requests().stream().filter(r -> "nearfriend".equals(r.get("mod"))).count() == 2);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPages() throws Exception {
        loginAs("1012");
        String img = api.baseUrl() + "img/";
        String row = "{\"t\":\"1\",\"u_avatar\":\"" + img + "b.jpg\",\"showname\":\"Bob\",\"txt\":\"%s\",\"addtime\":\"1700000000\"}";
        reply("apiv7", "nearfriend", "1{\"data\":{\"uid\":\"" + img + "me.jpg\"},\"list\":[" + String.format(row, "first") + "]}");
        reply("apiv7", "nearfriend.friendmsg", "1{\"list\":[" + String.format(row, "older") + "]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FriendCircleFragment f = new FriendCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitForRequest("nearfriend");
        waitUntil(() -> texts(f.getView()).contains("first"));
        final int shown = f.listView.getRefreshableView().getAdapter().getCount();

        new LastItemListener(f).onLastItemVisible();
        waitUntil(() -> f.listView.getRefreshableView().getAdapter().getCount() == shown + 1);
        assertEquals("1", api.lastRequest("nearfriend").get("n"));
        new LastItemListener(f).onLastItemVisible();
        waitUntil(() -> f.listView.getRefreshableView().getAdapter().getCount() == shown + 2);
        assertEquals("2", api.lastRequest("nearfriend").get("n"));
        assertEquals("friendmsg", api.lastRequest("nearfriend").get("action"));
    }
}
