package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Transfer to a phone number, limit from mod=p2pzhuanmoney action=iszhuanbig, sent with action=index. */
public class MoneyTransferActivityTest extends CreditTestCase {

    private MoneyTransferActivity open() throws Exception {
        loginAs("9");
        reply("api", "p2pzhuanmoney.iszhuanbig", "1{\"data\":{\"total\":\"800.00\",\"hongbaotxt\":\"红包5元\",\"bigzhuan\":\"500\"}}");
        MoneyTransferActivity screen = launch(MoneyTransferActivity.class, new Intent());
        assertEquals("credit-token-9", request("p2pzhuanmoney", "iszhuanbig").get("u_token"));
        type(screen, R.id.et_transfer_phone, "13800000001");
        type(screen, R.id.et_transfer_psd, "135790");
        return screen;
    }

    @Test
    public void sendsTheTransferAndOpensTheRecords() throws Exception {
        MoneyTransferActivity screen = open();
        String text = shown(screen);
        assertTrue(text, text.contains("800.00") && text.contains("红包5元") && text.contains("500"));
        type(screen, R.id.et_transfer_sum, "0200");
        reply("api", "p2pzhuanmoney.index", "1{\"data\":{\"msg\":\"转账成功\"}}");
        click(screen, R.id.btn_transfer);
        ApiStubServer.Request sent = request("p2pzhuanmoney", "index");
        assertEquals("200", sent.get("money"));
        assertEquals("135790", sent.get("jypass"));
        assertEquals("13800000001", sent.get("phone"));
        assertEquals("credit-token-9", sent.get("u_token"));
        assertEquals("转账成功", toast());
        assertEquals(MoneyDetailActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAnEmptyAmountAndOneOverTheLimit() throws Exception {
        MoneyTransferActivity screen = open();
        EditText sum = (EditText) screen.findViewById(R.id.et_transfer_sum);
        click(screen, R.id.btn_transfer);
        assertEquals("请输入转账金额", sum.getError().toString());
        type(screen, R.id.et_transfer_sum, "600");
        click(screen, R.id.btn_transfer);
        assertEquals("转账金额不能大于最大转账额", sum.getError().toString());
        Thread.sleep(200);
        assertNull(find("p2pzhuanmoney", "index"));
    }

    @Test
    public void sendsTheTransferWhenTheLimitFailedToLoad() throws Exception {
        loginAs("9");
        MoneyTransferActivity screen = launch(MoneyTransferActivity.class, new Intent());
        request("p2pzhuanmoney", "iszhuanbig");
        type(screen, R.id.et_transfer_phone, "13800000001");
        type(screen, R.id.et_transfer_psd, "135790");
        type(screen, R.id.et_transfer_sum, "200");
        click(screen, R.id.btn_transfer);
        assertEquals("200", request("p2pzhuanmoney", "index").get("money"));
    }
}
