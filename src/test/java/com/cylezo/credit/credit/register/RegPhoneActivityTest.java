package com.cylezo.credit.credit.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** Phone registration: the phone is sent, the code checked, then the password step. */
public class RegPhoneActivityTest extends CreditTestCase {

    @Test
    public void phoneThenCodeThenPassword() throws Exception {
        reply("api", "register.register", "1{\"data\":{\"checkcode\":\"4821\"}}");
        RegPhoneActivity phone = launch(RegPhoneActivity.class, new Intent());
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("12345");
        click(phone, R.id.btn_next);
        assertEquals("手机号码格式不正确", toast());
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("13812345678");
        click(phone, R.id.btn_next);
        assertEquals("13812345678", waitForRequest("register").get("reg_phone"));
        Intent codeStep = next(phone);
        assertEquals("4821", codeStep.getStringExtra("checkcode"));

        RegCodeActivity code = launch(RegCodeActivity.class, codeStep);
        ((EditText) code.findViewById(R.id.et_phone_number)).setText("1111");
        click(code, R.id.btn_next);
        assertNull(next(code));
        ((EditText) code.findViewById(R.id.et_phone_number)).setText("4821");
        click(code, R.id.btn_next);
        assertEquals(RegPassActivity.class.getName(), next(code).getComponent().getClassName());
    }

    @Test
    public void acceptsA17xNumber() throws Exception {
        reply("api", "register.register", "1{\"data\":{\"checkcode\":\"4821\"}}");
        RegPhoneActivity phone = launch(RegPhoneActivity.class, new Intent());
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("17712345678");
        click(phone, R.id.btn_next);
        assertEquals("17712345678", waitForRequest("register").get("reg_phone"));
    }
}
