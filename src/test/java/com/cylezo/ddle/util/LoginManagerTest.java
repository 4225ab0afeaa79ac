package com.cylezo.ddle.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.register.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.android.ddle.R;

/** The login gate asks a guest to log in and reports the login screen's outcome to the caller. */
public class LoginManagerTest extends StandInTestCase {

    private final List<String> calls = new ArrayList<String>();
    private final LoginCallback callback = new LoginCallback() {
        public void onLoginSuccess(String type, HashMap params) {
            calls.add("success " + type + " " + params);
        }

        public void onLoginCancelled() {
            calls.add("cancelled");
        }
    };

    @Before
    public void freshManager() throws Exception {
        // one LoginManager per process: drop the one an earlier test's application registered
        Field f = LoginManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void guestIsAskedToLogInAndTheOutcomeReachesTheCaller() {
        AppHelper.logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.setActivity(host);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "9");
        LoginManager.getInstance().setLoginCallback(callback).requireLogin("cart", params);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertEquals(shown, true, shown.startsWith("亲，需要先登录哟~\n如果还没有账号，请先注册。\n") && shown.contains("登录\n") && shown.contains("注册\n"));
        dialog.findViewById(R.id.cd_positive).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("type"));

        host.sendBroadcast(new Intent(LoginManager.ACTION_LOGIN).putExtra("ok", true));
        shadowOf(Looper.getMainLooper()).idle();
        host.sendBroadcast(new Intent(LoginManager.ACTION_LOGIN).putExtra("ok", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success cart {id=9}, cancelled]", calls.toString());
    }

    @Test
    public void loggedInUserPassesTheGateAtOnce() {
        loginAs("42");
        LoginManager.getInstance().setLoginCallback(callback).requireLogin("cart", null);
        assertEquals("[success cart null]", calls.toString());
        assertEquals(true, LoginManager.isLoggedIn());
    }
}
