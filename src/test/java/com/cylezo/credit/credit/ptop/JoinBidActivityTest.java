package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;
import stub.server.ApiStubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import ren.android.ddle.R;

/** Investing: what the bid still needs, the interest, the trade password, the bid sent. */
public class JoinBidActivityTest extends CreditTestCase {

    private JoinBidActivity open(String fund) throws Exception {
        loginAs("5");
        reply("api", "p2pobjectinfo.index", "1{\"data\":{\"title\":\"Tea farm\",\"objectLilv\":\"12\",\"expires\":\"3\","
                + "\"money\":\"5000\",\"borrow_total\":\"3000\"}}");
        reply("api", "Usernum", "1{\"data\":{\"fund\":\"" + fund + "\",\"u_trade_password\":\"1\"}}");
        JoinBidActivity join = launch(JoinBidActivity.class, new Intent().putExtra("oid", "7"));
        waitForRequest("p2pobjectinfo");
        waitForRequest("Usernum");
        return join;
    }

    @Test
    public void sendsBidWithTradePassword() throws Exception {
        reply("api", "p2pobjectbid", "1{\"data\":{}}");
        JoinBidActivity join = open("1500.00");
        assertTrue(shown(join).contains("2000元"));
        join.amountInput.setText("1000");
        assertEquals("360.0元", join.interestView.getText().toString());
        click(join, R.id.btn_sure);
        AlertDialog pass = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(pass).getView()).setText("246810");
        pass.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiStubServer.Request sent = waitForRequest("p2pobjectbid");
        assertEquals("1000", sent.get("money"));
        assertEquals("246810", sent.get("psd"));
        assertEquals("7", sent.get("obj_id"));
        waitUntil(() -> join.isFinishing());
        assertEquals("投标成功", toast());
    }

    @Test
    public void sumOverNeedOrBalanceIsNotSent() throws Exception {
        JoinBidActivity join = open("100.00");
        join.amountInput.setText("2500");
        click(join, R.id.btn_sure);
        assertEquals("投资金额不能超过2000元", join.amountInput.getError().toString());
        join.amountInput.setText("500");
        click(join, R.id.btn_sure);
        assertEquals("您资金不足，请充值", toast());
        assertEquals("401", String.valueOf(next(join).getLongExtra("value", 0)));
        assertNull(api.lastRequest("p2pobjectbid"));
    }
}
