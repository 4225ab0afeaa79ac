package com.cylezo.credit.credit.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.AppHelper;

import org.junit.Test;

import ren.android.ddle.R;

/** Resetting the trade password: code to the bound phone, code checked, new password saved. */
public class ReSetDealPsdActivityTest extends CreditTestCase {

    @Test
    public void resetsTradePassword() throws Exception {
        loginAs("5");
        AppHelper.getUserPrefs().setUserMobile("13812345678");
        reply("api", "findpass.code", "1{\"data\":{}}");
        reply("api", "findpass.index", "1{\"data\":{}}");
        reply("api", "findpass.savepass", "1{\"data\":{}}");
        ReSetDealPsdActivity reset = launch(ReSetDealPsdActivity.class, new Intent());
        click(reset, R.id.btn_get_code);
        assertEquals("13812345678", request("findpass", "code").get("phone"));

        ((EditText) reset.findViewById(R.id.et_phone_codes)).setText("4821");
        ((EditText) reset.findViewById(R.id.et_xindenglmm)).setText("135790");
        ((EditText) reset.findViewById(R.id.et_xindenglmm_two)).setText("135799");
        click(reset, R.id.btn_repay);
        request("findpass", "index");
        assertEquals("两次输入密码不一致", ((EditText) reset.findViewById(R.id.et_xindenglmm_two)).getError().toString());
        assertNull(find("findpass", "savepass"));

        ((EditText) reset.findViewById(R.id.et_xindenglmm_two)).setText("135790");
        click(reset, R.id.btn_repay);
        assertEquals("135790", request("findpass", "savepass").get("pass"));
        waitUntil(() -> reset.isFinishing());
        assertTrue("修改成功！".equals(toast()));
    }
}
