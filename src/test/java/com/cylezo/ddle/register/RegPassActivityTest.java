package com.cylezo.ddle.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;
import com.cylezo.ddle.activity.DdleHomePageActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Registration shows the agreement, sends the SMS code, registers under the promoter and logs in. */
public class RegPassActivityTest extends StandInTestCase {

    @Test
    public void registrationStoresTheNewUserAndOpensHome() throws Exception {
        AppHelper.logout();
        reply("apiv7", "register.getxy", "1{\"data\":{\"xystring\":\"注册协议正文\"}}");
        reply("apiv7", "register.regGetCode", "1{\"data\":{}}");
        reply("apiv7", "register.reguser", "1{\"data\":{\"uid\":\"77\",\"username\":\"bob\",\"u_token\":\"ut77\","
                + "\"think_u_token\":\"tt77\",\"jifen\":\"10\",\"is_company\":\"0\"}}");
        reply("apiv7", "clientinfo.editUid", "1{\"data\":{}}");
        final RegPassActivity a = launch(RegPassActivity.class, new Intent().putExtra("tuiguangUID", "56"));
        waitForRequest("register");
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_zhuce_agreement)).getText().toString().equals("注册协议正文"));

        ((EditText) a.findViewById(R.id.et_zhuce_phone)).setText("13912345678");
        a.findViewById(R.id.tv_zhuce_yztcode).performClick();
        waitUntil(() -> ((TextView) a.findViewById(R.id.tv_zhuce_yztcode)).getText().toString().startsWith("重新获取1"));
        assertEquals("13912345678", api.lastRequest("register").get("mobile"));

        ((EditText) a.findViewById(R.id.et_zhuce_nic)).setText("bob");
        ((EditText) a.findViewById(R.id.et_zhuce_psw)).setText("pw1234");
        ((EditText) a.findViewById(R.id.et_zhuce_yzcode)).setText("8888");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        a.findViewById(R.id.btn_zhuce_zhuce).performClick();
        ApiStubServer.Request sync = waitForRequest("clientinfo");
        ApiStubServer.Request reg = api.lastRequest("register");
        assertEquals("reguser", reg.get("action"));
        assertEquals("56", reg.get("tgddleuserid"));
        assertEquals("8888", reg.get("vcode"));
        assertEquals("ut77", sync.get("u_token"));
        assertEquals("56", sync.get("puid"));
        waitUntil(() -> a.isFinishing());
        assertEquals(DdleHomePageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("77", AppHelper.getUserPrefs().getUserIdValue());
        assertTrue(AppHelper.isLoggedIn());
        // is_company "0" is a person
        assertFalse(a.getSharedPreferences("ddle_user_77", Context.MODE_PRIVATE).getBoolean("ddle_is_company", true));
    }

    @Test
    public void registrationNeedsTheAgreementTicked() throws Exception {
        reply("apiv7", "register.getxy", "1{\"data\":{\"xystring\":\"x\"}}");
        RegPassActivity a = launch(RegPassActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_zhuce_nic)).setText("bob");
        ((EditText) a.findViewById(R.id.et_zhuce_psw)).setText("pw1234");
        ((EditText) a.findViewById(R.id.et_zhuce_phone)).setText("13912345678");
        ((EditText) a.findViewById(R.id.et_zhuce_yzcode)).setText("8888");
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(false);
        a.findViewById(R.id.btn_zhuce_zhuce).performClick();
        assertEquals("必须同意注册协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        for (ApiStubServer.Request r : api.requests()) {
            assertFalse(r.toString(), "reguser".equals(r.get("action")));
        }
    }
}
