package com.cylezo.credit.credit.nperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Profile edit: loaded fields, the new display name saved as showname. */
public class UserInfoActivityTest extends CreditTestCase {

    @Test
    public void savesEditedProfile() throws Exception {
        loginAs("5");
        reply("api", "userinfo", "1{\"data\":{\"showname\":\"LiWei\",\"sex\":\"1\",\"u_phone\":\"13800000000\",\"address\":\"River Rd 3\"}}");
        reply("api", "userinfo.edit", "1{\"data\":{}}");
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent());
        waitForRequest("userinfo");
        String text = shown(info);
        assertTrue(text, text.contains("LiWei") && text.contains("13800000000") && text.contains("River Rd 3"));

        ((EditText) info.findViewById(R.id.pd_tv_nick1)).setText("WangFang");
        click(info, R.id.iv_woman);
        click(info, R.id.tv_other);
        ApiStubServer.Request sent = request("userinfo", "edit");
        assertEquals("WangFang", sent.get("showname"));
        assertEquals("2", sent.get("sex"));
        waitUntil(() -> info.isFinishing());
        assertEquals(402, shadowOf(info).getResultCode());
    }
}
