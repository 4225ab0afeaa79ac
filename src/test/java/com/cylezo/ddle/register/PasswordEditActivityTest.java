package com.cylezo.ddle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.DdleHomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** A password change is sent with the session token, then the user is logged out and the home asks for a login. */
public class PasswordEditActivityTest extends StandInTestCase {

    private PasswordEditActivity submit(String old, String p1, String p2) {
        PasswordEditActivity a = launch(PasswordEditActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_old)).setText(old);
        ((EditText) a.findViewById(R.id.et_new)).setText(p1);
        ((EditText) a.findViewById(R.id.et_new_sure)).setText(p2);
        a.findViewById(R.id.btn_commit).performClick();
        return a;
    }

    @Test
    public void changedPasswordLogsOutAndHomeAsksForLogin() throws Exception {
        loginAs("42");
        ActivityController<DdleHomePageActivity> home = Robolectric.buildActivity(DdleHomePageActivity.class, new Intent()).setup();
        reply("apiv7", "editepassword", "1{\"data\":{\"msg\":\"修改成功\",\"think_u_token\":\"new\"}}");
        final PasswordEditActivity a = submit("old123", "new123", "new123");
        ApiStubServer.Request r = waitForRequest("editepassword");
        assertEquals("token-42", r.get("u_token"));
        assertEquals("old123", r.get("opass"));
        assertEquals("new123", r.get("pass1"));
        waitUntil(() -> a.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHelper.isLoggedIn());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DdleHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("edit", next.getStringExtra("action"));
        // the running home gets the intent, as a single-task activity does
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        home.newIntent(next);
        waitUntil(() -> dialogText().contains("亲，需要先登录哟~"));
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() throws Exception {
        loginAs("42");
        submit("old123", "new123", "new124");
        assertEquals("旧密码不能为空,新密码长度不能小于6位,两次新密码必须相同", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertNull(api.lastRequest("editepassword"));
    }
}
