package com.cylezo.ddle.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.register.LoginActivity;
import com.tencent.a.a.e;

import org.junit.Test;

/** The one-shot location reaches the screens that listen for it (the login screen stores it). */
public class RequestManagerTest extends StandInTestCase {

    @Test
    public void locationFixIsStoredByTheLoginScreen() {
        e.setLocation(31.23, 121.47, "上海");
        try {
            AppHelper.logout();
            launch(LoginActivity.class, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("31.23", AppHelper.getUserPrefs().getUserLat());
            assertEquals("121.47", AppHelper.getUserPrefs().getUserLng());
        } finally {
            e.clearLocation();
        }
    }
}
