package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/**
 * The trade password, on the shop endpoint with the shop token: mod=setjypass action=index tells whether
 * one is set (jypass); then action=reset (with the old one) or action=input.
 */
public class MoneyPasswordActivityTest extends CreditTestCase {

    private MoneyPasswordActivity open(String jypass) throws Exception {
        loginAs("9");
        reply("apiv7", "setjypass.index", "1{\"data\":{\"jypass\":\"" + jypass + "\"}}");
        MoneyPasswordActivity screen = launch(MoneyPasswordActivity.class, new Intent());
        assertEquals("token-9", request("setjypass", "index").get("u_token"));
        type(screen, R.id.et_login_pw, "login123");
        type(screen, R.id.et_new_pw, "trade456");
        type(screen, R.id.et_new_pw2, "trade456");
        return screen;
    }

    @Test
    public void changesASetPassword() throws Exception {
        MoneyPasswordActivity screen = open("1");
        // opened without the caller's guess: the server's answer shows the old-password field
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_old_pw).getVisibility());
        type(screen, R.id.et_old_pw, "trade123");
        reply("apiv7", "setjypass.reset", "1{\"data\":{\"msg\":\"ok\"}}");
        click(screen, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("setjypass", "reset");
        assertEquals("login123", sent.get("pass"));
        assertEquals("trade123", sent.get("oldpassword"));
        assertEquals("trade456", sent.get("password"));
        assertEquals("trade456", sent.get("rpassword"));
        assertEquals("token-9", sent.get("u_token"));
        assertEquals("交易密码已修改", toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAMismatchedConfirmationThenSetsTheFirstPassword() throws Exception {
        MoneyPasswordActivity screen = open("0");
        assertEquals(View.GONE, screen.findViewById(R.id.et_old_pw).getVisibility());
        type(screen, R.id.et_new_pw2, "trade457");
        click(screen, R.id.btn_wanchengliaobiao);
        assertEquals("输入新密码不一致", ((EditText) screen.findViewById(R.id.et_new_pw2)).getError().toString());
        type(screen, R.id.et_new_pw2, "trade456");
        reply("apiv7", "setjypass.input", "1{\"data\":{\"msg\":\"ok\"}}");
        click(screen, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("setjypass", "input");
        assertEquals("trade456", sent.get("password"));
        assertNull(sent.get("oldpassword"));
        assertEquals("交易密码已设置", toast());
    }
}
