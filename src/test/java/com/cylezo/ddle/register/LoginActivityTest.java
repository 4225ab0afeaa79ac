package com.cylezo.ddle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.shop.view.impl.ShopMallHomeActivity;
import com.cylezo.ddle.util.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** The login screen signs in on the shop API, stores the session, syncs the client and routes on. */
public class LoginActivityTest extends StandInTestCase {

    private LoginActivity submit(Intent intent) {
        LoginActivity a = launch(LoginActivity.class, intent);
        ((EditText) a.findViewById(R.id.et_login_name)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_login_psw)).setText("secret");
        a.findViewById(R.id.btn_submit_new).performClick();
        return a;
    }

    @Test
    public void loginStoresTheSessionSyncsAndOpensTheScreenThatAskedForIt() throws Exception {
        AppHelper.logout();
        reply("apiv7", "login.login", "1{\"data\":{\"u_token\":\"ut42\",\"think_u_token\":\"tt42\",\"uid\":\"42\","
                + "\"username\":\"ann\",\"credit\":\"88\",\"mobilestatus\":\"1\"}}");
        reply("apiv7", "clientinfo.editUid", "1{\"data\":{}}");
        final LoginActivity a = submit(new Intent().putExtra("type", ShopMallHomeActivity.class.getName()));
        ApiStubServer.Request login = waitForRequest("login");
        assertEquals("13800000000", login.get("username"));
        assertEquals("secret", login.get("password"));
        assertEquals("2", login.get("thinkddle"));
        assertTrue(login.path.startsWith("apiv7"));
        ApiStubServer.Request sync = waitForRequest("clientinfo");
        assertEquals("ut42", sync.get("u_token"));
        waitUntil(() -> a.isFinishing());
        assertEquals(ShopMallHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("42", AppHelper.getUserPrefs().getUserIdValue());
        assertEquals("tt42", AppHelper.getUserPrefs().getCreditUserAc());
        assertEquals("ann", AppHelper.getUserPrefs().getUserName());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        AppHelper.logout();
        reply("apiv7", "login.login", "0{\"msg\":\"密码错误\"}");
        LoginActivity a = submit(new Intent());
        waitForRequest("login");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());
        assertNull(api.lastRequest("clientinfo"));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void replyWithoutTokenIsAFailedLogin() throws Exception {
        AppHelper.logout();
        reply("apiv7", "login.login", "1{\"data\":{\"u_token\":\"\",\"uid\":\"42\"}}");
        submit(new Intent());
        waitForRequest("login");
        waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isLoggedIn());
    }
}
