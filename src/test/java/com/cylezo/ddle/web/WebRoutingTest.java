package com.cylezo.ddle.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.WebActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.viewimgs.ViewImgsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import ren.android.ddle.R;

/**
 * The browser loads its page, and its web client sends each link through the URL
 * router: in-app commands start screens, JS calls reach the screen, plain links stay in the page.
 */
public class WebRoutingTest extends StandInTestCase {

    private WebActivity open(String url) {
        return launch(WebActivity.class, new Intent().putExtra("_url", url));
    }

    @Test
    public void browserLoadsItsPageAndRoutesLinks() {
        String page = api.baseUrl() + "show.php?mod=news";
        WebActivity a = open(page);
        WebView web = a.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals(page, sw.getLastLoadedUrl());

        String other = api.baseUrl() + "show.php?mod=other";
        assertFalse(sw.getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, sw.getLastLoadedUrl());

        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web,
                "credCmd://?_a=viewimgs.ViewImgsActivity&all=a.jpg-_-b.jpg@@1&title=t"));
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImgsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("a.jpg-_-b.jpg@@1", viewer.getStringExtra("all"));
        assertEquals("_a=viewimgs.ViewImgsActivity&all=a.jpg-_-b.jpg@@1&title=t", viewer.getStringExtra("total"));

        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "wscall://?invokeMethodName=chat&cqid=c_9"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("c_9", chat.getStringExtra("cqid"));

        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, api.baseUrl() + "x.php?target=_blank&id=1"));
        Intent blank = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals(api.baseUrl() + "x.php?target=_blank&id=1", blank.getStringExtra("_url"));
    }

    @Test
    public void shopPagesGetTheUserInfoWhenFinished() {
        loginAs("631");
        AppHelper.getUserPrefs().setUserName("ann");
        AppHelper.getUserPrefs().setUserCred("88");
        WebActivity a = open(api.baseUrl() + "p.html");
        WebView web = a.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.example/m.php?mod=x");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:SetUserInfo('ann','"));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("','88')"));

        AppHelper.logout();
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.example/m.php?mod=x");
        assertEquals("javascript:OnNavtiveReady(1)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void openWebPageStartsTheBrowserOnlyForPlainLinks() {
        WebActivity a = open(api.baseUrl() + "p.html");
        AppHelper.openWebPage(api.baseUrl() + "q.html", a);
        assertEquals(api.baseUrl() + "q.html", shadowOf(a).getNextStartedActivity().getStringExtra("_url"));
        AppHelper.openWebPage("credCmd://?_a=ptop.BidDetailActivity&id=5", a);
        Intent bid = shadowOf(a).getNextStartedActivity();
        assertEquals("com.cylezo.credit.credit.ptop.BidDetailActivity", bid.getComponent().getClassName());
        assertEquals("5", bid.getStringExtra("id"));
    }
}
