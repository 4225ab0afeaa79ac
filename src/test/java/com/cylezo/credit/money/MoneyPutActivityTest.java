package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.ZhifuActivity;
import com.cylezo.credit.credit.ptop.AutoBidActivity;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/**
 * Recharge. The channel choice (mod=p2pchongzhixz) opens the amount screen with the channel's tag; it shows
 * p2pchongzhi/tishi, warns from cycle/info1 state 1, orders with P2pchongzhi/index (hongbao=1 for the invest
 * channel) and opens the pay centre with the order id.
 */
public class MoneyPutActivityTest extends CreditTestCase {

    private void putinReplies(String state) throws Exception {
        loginAs("9");
        reply("api", "p2pchongzhi.tishi", "1{\"data\":{\"msg\":\"单笔充值不低于10元\"}}");
        reply("api", "cycle.info1", "1{\"data\":{\"state\":\"" + state + "\",\"msg\":\"请先开启自动投标\"}}");
        reply("api", "P2pchongzhi.index", "1{\"data\":{\"order_id\":\"CZ2016\"}}");
    }

    @Test
    public void investChannelWarnsConfirmsAndOrdersWithTheRedPacket() throws Exception {
        putinReplies("1");
        reply("api", "p2pchongzhixz", "1{\"data\":{},\"list\":["
                + "{\"name\":\"充值到理财金\",\"tip\":\"只可用于投资\",\"btn\":\"去充值\",\"t\":\"1\"},"
                + "{\"name\":\"账户充值\",\"tip\":\"可提现\",\"btn\":\"立即充值\",\"t\":\"0\"}]}");
        MoneyPutActivity put = launch(MoneyPutActivity.class, new Intent());
        request("p2pchongzhixz", null);
        String text = shown(put);
        assertTrue(text, text.contains("充值到理财金\n只可用于投资\n去充值>") && text.contains("账户充值\n可提现\n立即充值>"));
        click(put, R.id.rl_tzjcz);
        Intent intent = next(put);
        assertEquals(MoneyPutinActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("tag"));

        MoneyPutinActivity putin = launch(MoneyPutinActivity.class, intent);
        assertEquals("credit-token-9", request("cycle", "info1").get("u_token"));
        assertTrue(shown(putin).contains("单笔充值不低于10元"));
        assertTrue(dialogText().contains("请先开启自动投标"));
        clickInDialog(R.id.cd_positive);
        assertEquals(AutoBidActivity.class.getName(), next(putin).getComponent().getClassName());

        type(putin, R.id.et_putin_sum, "300");
        click(putin, R.id.btn_sure);
        assertTrue(dialogText().contains("理财金只可用于理财"));
        clickInDialog(R.id.cd_positive);
        ApiStubServer.Request order = request("P2pchongzhi", "index");
        assertEquals("300", order.get("fund"));
        assertEquals("1", order.get("hongbao"));
        assertEquals("credit-token-9", order.get("u_token"));
        Intent pay = next(putin);
        assertEquals(ZhifuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CZ2016", pay.getStringExtra("id"));
        assertEquals("chongzhi", pay.getStringExtra("from"));
    }

    @Test
    public void directRechargeFromPaidSearchOrdersWithoutLeadingZeros() throws Exception {
        putinReplies("0");
        // as the paid search's "去充值" opens it
        MoneyPutinActivity putin = launch(MoneyPutinActivity.class, new Intent().putExtra("exit", true).putExtra("tag", "0"));
        request("cycle", "info1");
        assertEquals("", dialogText());
        type(putin, R.id.et_putin_sum, "0150");
        click(putin, R.id.btn_sure);
        ApiStubServer.Request order = request("P2pchongzhi", "index");
        assertEquals("150", order.get("fund"));
        assertNull(order.get("hongbao"));
        Intent pay = next(putin);
        assertEquals("CZ2016", pay.getStringExtra("id"));
        assertTrue(pay.getBooleanExtra("exit", false));
        assertTrue(putin.isFinishing());
    }

    @Test
    public void refusesAZeroAmount() throws Exception {
        putinReplies("0");
        // as a bid needing 250 more opens it
        MoneyPutinActivity putin = launch(MoneyPutinActivity.class, new Intent().putExtra("tag", "0").putExtra("value", 250L));
        request("cycle", "info1");
        EditText amount = (EditText) putin.findViewById(R.id.et_putin_sum);
        assertEquals("250", amount.getText().toString());
        type(putin, R.id.et_putin_sum, "000");
        click(putin, R.id.btn_sure);
        assertEquals("请输入充值金额", amount.getError().toString());
        Thread.sleep(200);
        assertNull(find("P2pchongzhi", "index"));
    }

    @Test
    public void aChannelPickedBeforeTheChannelsLoadedKeepsTheScreen() throws Exception {
        putinReplies("0");
        MoneyPutinActivity putin = launch(MoneyPutinActivity.class, new Intent().putExtra("tag", (String) null).putExtra("value", 0L));
        type(putin, R.id.et_putin_sum, "100");
        click(putin, R.id.btn_sure);
        assertTrue(!putin.isFinishing());
    }
}
