package com.cylezo.credit.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** The credit wallet overview, from mod=p2pmyfound action=index with the credit token. */
public class MoneyManagerActivityTest extends StandInTestCase {

    @Test
    public void showsTheBalancesAndAsksToSetATradePassword() throws Exception {
        loginAs("9");
        reply("api", "p2pmyfound.index", "1{\"data\":{\"fund\":\"120.50\",\"suofund\":\"10\",\"incoming\":\"3\","
                + "\"today_income\":\"0.2\",\"leiji_income\":\"8\",\"u_trade_password\":\"0\",\"bank_num\":\"2\","
                + "\"can_tixian\":\"1\",\"can_zhuanzhang\":\"1\",\"can_chongzhi\":\"1\","
                + "\"hongbaotxt\":\"2个红包\",\"linkurl\":\"https://127.0.0.1/hongbao\"}}");
        MoneyManagerActivity screen = launch(MoneyManagerActivity.class, new Intent());
        assertEquals("credit-token-9", waitForRequest("p2pmyfound").get("u_token"));
        assertEquals("120.50", ((TextView) screen.findViewById(R.id.tv_keyongzic)).getText().toString());
        assertEquals("2张", ((TextView) screen.findViewById(R.id.tv_cards_sum)).getText().toString());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("未设置，请设置"));
        click(screen, R.id.tv_hongbao);
        assertEquals("https://127.0.0.1/hongbao", next(screen).getStringExtra("_url"));
    }

    @Test
    public void aWithdrawalRevokedOnReloadIsNoLongerOffered() throws Exception {
        loginAs("9");
        reply("api", "p2pmyfound.index", "1{\"data\":{\"u_trade_password\":\"1\",\"can_tixian\":\"1\"}}");
        org.robolectric.android.controller.ActivityController<MoneyManagerActivity> c =
                org.robolectric.Robolectric.buildActivity(MoneyManagerActivity.class, new Intent()).setup();
        waitForRequest("p2pmyfound");
        reply("api", "p2pmyfound.index", "1{\"data\":{\"u_trade_password\":\"1\",\"can_tixian\":\"0\"}}");
        c.pause().resume();
        waitUntil(() -> count("p2pmyfound", "index") == 2);
        waitForRequest("p2pmyfound");
        click(c.get(), R.id.tv_tixian);
        assertEquals(null, org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
