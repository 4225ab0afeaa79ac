package com.cylezo.credit.credit.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.contact.view.ContactFriendActivity;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.AppHelper;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Registration: SMS code with countdown, the account sent, the session kept, then friends. */
public class RegPassActivityTest extends CreditTestCase {

    private void fill(RegPassActivity reg) {
        ((EditText) reg.findViewById(R.id.et_user)).setText("liwei88");
        ((EditText) reg.findViewById(R.id.et_pwd)).setText("secret1");
        ((EditText) reg.findViewById(R.id.et_phone_number)).setText("13812345678");
        ((EditText) reg.findViewById(R.id.et_phone_codes)).setText("4821");
    }

    @Test
    public void registersAndKeepsSession() throws Exception {
        reply("api", "register.code", "1{\"data\":{}}");
        reply("api", "register.register", "1{\"data\":{\"id\":\"77\",\"u_token\":\"tok77\",\"showname\":\"liwei88\",\"u_phone\":\"13812345678\"}}");
        reply("api", "clientinfo", "1{\"data\":{}}");
        AppHelper.getDefaultPrefs().setDeviceId("dev-42");
        RegPassActivity reg = launch(RegPassActivity.class, new Intent().putExtra("tgcode", "T1"));
        fill(reg);
        click(reg, R.id.btn_get_code);
        assertEquals("13812345678", request("register", "code").get("phone"));
        assertTrue(((TextView) reg.findViewById(R.id.btn_get_code)).getText().toString().startsWith("重新获取"));

        ((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
        click(reg, R.id.btn_reg_ok);
        ApiStubServer.Request sent = request("register", "register");
        assertEquals("liwei88", sent.get("name"));
        assertEquals("0", sent.get("iscom"));
        assertEquals("56", sent.get("puid"));
        assertEquals("T1", sent.get("tgcode"));
        assertEquals("dev-42", sent.get("did"));
        assertEquals("tok77", request("clientinfo", "editUid").get("u_token"));
        waitUntil(() -> reg.isFinishing());
        assertEquals("77", AppHelper.getUserPrefs().getUserIdValue());
        Intent friends = next(reg);
        assertEquals(ContactFriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals("reg", friends.getStringExtra("from"));
    }

    @Test
    public void agreementMustBeAccepted() throws Exception {
        RegPassActivity reg = launch(RegPassActivity.class, new Intent());
        fill(reg);
        click(reg, R.id.btn_get_qiye);
        assertEquals("必须同意注册协议", toast());
        assertNull(api.lastRequest("register"));
    }
}
