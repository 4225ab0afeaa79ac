package org.obvevo.android.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.ambassador.view.PlayerDetailActivity;
import com.cylezo.ddle.viewimgs.ViewImgsActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The page's "credModule" object opens the image viewer, runs commands and closes the web screens. */
public class CreditWebViewCallbackTest extends StandInTestCase {

    @Test
    public void pageCallsReachTheScreen() {
        PlayerDetailActivity a = launch(PlayerDetailActivity.class, new Intent().putExtra("shid", "3"));
        WebView web = a.findViewById(R.id.wb_show);
        CreditWebViewCallback js = (CreditWebViewCallback) shadowOf(web).getJavascriptInterface(AppConfig.moduleName);

        js.openImage("http://h/a.jpg-_-http://h/b.jpg@@x@@1");
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImgsActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://h/a.jpg", "http://h/b.jpg"}, viewer.getStringArrayExtra("urls"));
        assertEquals(1, viewer.getIntExtra("index", -1));

        js.cmd(api.baseUrl() + "next.html");
        assertEquals(api.baseUrl() + "next.html", shadowOf(web).getLastLoadedUrl());

        js.setBackResult("pick", "");
        assertFalse(a.isFinishing());
        js.setBackResult("pick", "42");
        assertTrue(a.isFinishing());
    }
}
