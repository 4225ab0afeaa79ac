package com.cylezo.ddle.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The game web tab and the game web screen with its lobby game client. */
public class GameScreensTest extends StandInTestCase {

    @Test
    public void webTabShowsTheHomePageAndRoutesItsLinks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment f = new WebFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals("点点乐首页", ((TextView) f.getView().findViewById(R.id.tv_head_dating)).getText().toString());
        WebView web = f.getView().findViewById(R.id.webview_game);
        ShadowWebView sw = shadowOf(web);
        assertTrue(sw.getLastLoadedUrl().contains("mod=androidindex"));

        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, api.baseUrl() + "goods.php?id=3"));
        assertEquals(api.baseUrl() + "goods.php?id=3", sw.getLastLoadedUrl());
        sw.getWebViewClient().shouldOverrideUrlLoading(web, "credCmd://?_a=activity.MainActivity&tag=x");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("x", next.getStringExtra("tag"));

        f.getView().findViewById(R.id.img_main_page).performClick();
        assertEquals(DdleHomePageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gamePageAsksForTheHallsOfTheUsersCredit() throws Exception {
        loginAs("1611");
        AppHelper.getUserPrefs().setUserCred("30");
        final WebViewActivity a = launch(WebViewActivity.class, new Intent());
        final WebView web = a.findViewById(R.id.webview_game);
        JsInterface page = (JsInterface) shadowOf(web).getJavascriptInterface("ddlePhone");
        page.init("gameObj");
        shadowOf(Looper.getMainLooper()).idle();
        ApiStubServer.Request halls = waitForRequest("dating");
        assertEquals("30", halls.get("uc"));
        assertTrue(halls.path.startsWith("apiv7"));
        assertEquals("gameObj", a.jsObjectName);
    }

    @Test
    public void hallButtonBeforeTheHallsLoadDoesNotCrash() throws Exception {
        loginAs("1611");
        WebViewActivity a = launch(WebViewActivity.class, new Intent());
        a.findViewById(R.id.rl_change_dating).performClick();
        assertTrue(!a.isFinishing());
    }
}
