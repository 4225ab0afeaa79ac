package com.cylezo.credit.credit.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.activity.UploadInfoActivity;
import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.credit.WSCreditGuaranteeActivity;
import com.cylezo.credit.money.MoneyPutActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The money centre: balance, recharge and withdraw gates, links to guarantee lists. */
public class WSCreditPersonMoneyActivityTest extends CreditTestCase {

    private WSCreditPersonMoneyActivity open(String tradePassword) throws Exception {
        loginAs("5");
        reply("api", "Usernum", "1{\"data\":{\"fund\":\"1234.56\",\"u_trade_password\":\"" + tradePassword + "\","
                + "\"can_tixian\":\"0\",\"can_zhuanzhang\":\"1\",\"can_chongzhi\":\"1\",\"msg\":\"请先完成实名认证\"}}");
        WSCreditPersonMoneyActivity money = launch(WSCreditPersonMoneyActivity.class, new Intent());
        idleFor(500);
        assertEquals("token-5", waitForRequest("Usernum").get("u_token"));
        return money;
    }

    @Test
    public void gatesRechargeAndWithdraw() throws Exception {
        WSCreditPersonMoneyActivity money = open("0");
        assertTrue(shown(money).contains("1234.56"));
        click(money, R.id.rl_money_putin);
        assertEquals("请先设置交易密码,点击交易密码即可设置", toast());

        click(money, R.id.rl_tixian);
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先完成实名认证"));
        clickInDialog(R.id.cd_positive);
        assertEquals(UploadInfoActivity.class.getName(), next(money).getComponent().getClassName());

        click(money, R.id.ll_guarantee_pendding);
        Intent list = next(money);
        assertEquals(WSCreditGuaranteeActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("0", list.getStringExtra("dstate"));
    }

    @Test
    public void rechargeOpensWithTradePassword() throws Exception {
        WSCreditPersonMoneyActivity money = open("1");
        click(money, R.id.rl_money_putin);
        assertEquals(MoneyPutActivity.class.getName(), next(money).getComponent().getClassName());
    }

    @Test
    public void failedLoadEndsTheRefresh() throws Exception {
        loginAs("5");
        reply("api", "Usernum", "0{\"msg\":\"网络繁忙\"}");
        WSCreditPersonMoneyActivity money = launch(WSCreditPersonMoneyActivity.class, new Intent());
        idleFor(500);
        waitForRequest("Usernum");
        idleFor(2000);
        assertEquals(false, money.mPtrFrameLayout.isRefreshing());
    }
}
