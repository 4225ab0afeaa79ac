package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** E2.9 VIP upgrade: a pending application is cancelled from its link, then the status reloads. */
public class VipAdvActivityTest extends CreditTestCase {

    @Test
    public void pendingApplicationIsCancelled() throws Exception {
        loginAs("5");
        reply("api", "vip_one", "1{\"data\":{\"fund\":\"100\",\"moneyok\":\"1\",\"moneymsg\":\"余额不足\",\"tequan\":\"借款费率更低\","
                + "\"click_function\":\"1\",\"btn_string\":\"升级VIP\",\"click_function_0_msg\":\"\",\"tg_input\":\"0\","
                + "\"shengfenzheng_msg\":\"请先认证\",\"shengfenzheng_status\":\"1\",\"is_vip\":\"0\",\"vip_tgcode\":\"A1\",\"can_cancel\":\"1\"}}");
        reply("api", "vip_cancel.cancel", "1{\"data\":{}}");
        VipAdvActivity a = launch(VipAdvActivity.class, new Intent());
        waitShown(a, "借款费率更低");
        clickText(a, "取消申请");
        assertTrue(dialogText().contains("您要取消VIP认证申请吗?"));
        clickInDialog(R.id.md_positive);
        assertEquals("token-5", request("vip_cancel", "cancel").get("u_token"));
        waitUntil(() -> count("vip_one", null) == 2);
    }
}
