package com.cylezo.ddle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.util.DdleAlert;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import ren.android.ddle.R;

public class SplashActivityTest extends StandInTestCase {

    private Intent splashHandsOn() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashHandsOnToHomeWhichShowsTheListFromTheServer() throws Exception {
        reply("api", "index_diy", "1{\"data\":{\"paixukey\":\"x#a#b\",\"hmdtotle\":\"12\"},"
                + "\"list\":[{\"img\":\"\",\"brief\":\"首页\"},{\"img\":\"\",\"brief\":\"商城\"},{\"img\":\"\",\"brief\":\"信用\"}]}");
        Intent next = splashHandsOn();
        assertEquals(DdleHomePageActivity.class.getName(), next.getComponent().getClassName());

        final DdleHomePageActivity home = launch(DdleHomePageActivity.class, next);
        assertEquals("52", waitForRequest("index_diy").get("appv"));
        final ListView list = (ListView) home.findViewById(R.id.main_listview);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        // logged out: entries 1..n-1 in reverse server order
        assertEquals("信用", ((java.util.HashMap) list.getItemAtPosition(list.getHeaderViewsCount())).get("brief"));
        assertTrue(texts(home.getWindow().getDecorView()).contains("首页"));
    }

    @Test
    public void loggedInUserWithoutBoundPhoneIsAskedToBindIt() {
        loginAs("7");
        AppHelper.getUserPrefs().setMobileBind(false);
        Intent next = splashHandsOn();
        assertEquals(DdleAlert.class.getName(), next.getComponent().getClassName());
    }
}
