package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** VIP upgrade: buy with the preset promoter code; without ID certification, certify and go to the ID upload; no code refused;
 * a pending application cancelled from its link. */
public class VipAdvActivityTest extends CreditTestCase {

    private static String status(String tgInput, String tgCode, String moneyok, String sfz) {
        return "1{\"data\":{\"is_vip\":\"0\",\"tg_input\":\"" + tgInput + "\",\"vip_tgcode\":\"" + tgCode + "\","
                + "\"btn_string\":\"立即升级\",\"tequan\":\"专享8项特权\",\"can_cancel\":\"0\",\"click_function\":\"1\","
                + "\"click_function_0_msg\":\"\",\"moneyok\":\"" + moneyok + "\",\"moneymsg\":\"余额不足\","
                + "\"shengfenzheng_status\":\"" + sfz + "\",\"shengfenzheng_msg\":\"请先完成身份证认证\",\"fund\":\"100\"}}";
    }

    private int statusLoads() {
        int n = 0;
        for (ApiStubServer.Request r : api.requests()) {
            n += "vip_one".equals(r.get("mod")) && r.get("action") == null ? 1 : 0;
        }
        return n;
    }

    private VipAdvActivity open(String statusReply) throws Exception {
        loginAs("5");
        reply("api", "vip_one", statusReply);
        // as MyVipActivity and the shop's VIP offers open it
        VipAdvActivity vip = launch(VipAdvActivity.class, new Intent());
        waitUntil(() -> "立即升级".equals(((TextView) vip.findViewById(R.id.bt_vip)).getText().toString()));
        return vip;
    }

    @Test
    public void buysWithThePresetCode() throws Exception {
        reply("api", "vip_one.sjvip", "1{\"data\":{}}");
        VipAdvActivity vip = open(status("0", "TG88", "1", "1"));
        assertEquals("token-5", api.lastRequest("vip_one").get("u_token"));
        assertEquals("专享8项特权", ((TextView) vip.findViewById(R.id.tv_youshitk)).getText().toString());
        assertEquals(View.GONE, vip.findViewById(R.id.et_orangkey).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.tv_cancel_vip).getVisibility());

        click(vip, R.id.bt_vip);
        assertEquals("TG88", request("vip_one", "sjvip").get("vip_tgcode"));
        waitUntil(() -> statusLoads() == 2);
    }

    @Test
    public void uncertifiedUserCertifiesWithTypedCode() throws Exception {
        reply("api", "vip_one.tgsfz", "1{\"data\":{\"status\":\"1\"}}");
        VipAdvActivity vip = open(status("1", "0", "0", "0"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.et_orangkey).getVisibility());
        type(vip, R.id.et_orangkey, " TG99 ");
        click(vip, R.id.bt_vip);
        assertTrue(dialogText().contains("请先完成身份证认证"));
        clickInDialog(R.id.md_positive);
        assertEquals("TG99", request("vip_one", "tgsfz").get("vip_tgcode"));
        waitUntil(() -> statusLoads() == 2);
        Intent upload = next(vip);
        assertEquals(UploadInfoActivity.class.getName(), upload.getComponent().getClassName());
    }

    @Test
    public void missingCodeIsRefused() throws Exception {
        VipAdvActivity vip = open(status("1", "0", "1", "1"));
        click(vip, R.id.bt_vip);
        assertEquals("推广码不能为空", toast());
        Thread.sleep(200);
        assertEquals(0, count("vip_one", "sjvip"));
    }

    @Test
    public void pendingApplicationIsCancelled() throws Exception {
        reply("api", "vip_cancel.cancel", "1{\"data\":{}}");
        VipAdvActivity vip = open(status("0", "TG88", "1", "1").replace("\"can_cancel\":\"0\"", "\"can_cancel\":\"1\""));
        clickText(vip, "取消申请");
        assertTrue(dialogText().contains("您要取消VIP认证申请吗?"));
        clickInDialog(R.id.md_positive);
        assertEquals("token-5", request("vip_cancel", "cancel").get("u_token"));
        waitUntil(() -> statusLoads() == 2);
    }
}
