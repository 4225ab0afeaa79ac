package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Withdraw, from mod=p2ppickmoney action=index (balance, fee rule, cards) to action=pickfromaccount. */
public class MoneyTixianActivityTest extends CreditTestCase {

    private MoneyTixianActivity open() throws Exception {
        loginAs("9");
        reply("api", "p2ppickmoney.index", "1{\"data\":{\"money\":\"500.00\",\"hongbaotxt\":\"红包3元\",\"shouxufei\":\"手续费2%\","
                + "\"bnum\":\"2\",\"jypass\":\"1\",\"lilvtype\":\"2\",\"lilv\":\"0.02\"},\"list\":["
                + "{\"id\":\"31\",\"account\":\"张三\",\"card_number\":\"6222****1111\",\"name\":\"工商银行\"},"
                + "{\"id\":\"32\",\"account\":\"张三\",\"card_number\":\"6228****2222\",\"name\":\"农业银行\"}]}");
        MoneyTixianActivity screen = launch(MoneyTixianActivity.class, new Intent());
        assertEquals("credit-token-9", request("p2ppickmoney", "index").get("u_token"));
        return screen;
    }

    @Test
    public void withdrawsToTheChosenCardWithItsFee() throws Exception {
        MoneyTixianActivity screen = open();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        String text = shown(screen);
        assertTrue(text, text.contains("500.00") && text.contains("红包3元") && text.contains("6228****2222") && text.contains("农业银行"));
        type(screen, R.id.et_money_sum, "200");
        assertEquals("提现手续费为： 4 元\n实际到账金额： 196.0 元", screen.feeHintView.getText().toString());
        type(screen, R.id.et_money_psd, "135790");
        reply("api", "p2ppickmoney.pickfromaccount", "1{\"data\":{\"msg\":\"提现申请已提交\"}}");
        click(screen, R.id.btn_wanchengliaobiao);
        ApiStubServer.Request sent = request("p2ppickmoney", "pickfromaccount");
        assertEquals("200", sent.get("money"));
        assertEquals("135790", sent.get("pass"));
        assertEquals("32", sent.get("bankid"));
        assertEquals("提现申请已提交", toast());
        assertEquals(MoneyManagerActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAnEmptyAmountAndOneOverTheBalance() throws Exception {
        MoneyTixianActivity screen = open();
        shown(screen);
        type(screen, R.id.et_money_psd, "135790");
        click(screen, R.id.btn_wanchengliaobiao);
        assertEquals("请填写提现金额", ((EditText) screen.findViewById(R.id.et_money_sum)).getError().toString());
        type(screen, R.id.et_money_sum, "500.01");
        click(screen, R.id.btn_wanchengliaobiao);
        assertEquals("提现金额不能大于余额", toast());
        Thread.sleep(200);
        assertNull(find("p2ppickmoney", "pickfromaccount"));
    }

    @Test
    public void typingAnAmountAfterTheInfoFailedKeepsTheScreen() throws Exception {
        loginAs("9");
        MoneyTixianActivity screen = launch(MoneyTixianActivity.class, new Intent());
        request("p2ppickmoney", "index");
        type(screen, R.id.et_money_sum, "200");
        assertTrue(screen.feeHintView.getText().toString().contains("200.0"));
    }
}
