package com.cylezo.ddle.activity;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.ddle.AppHelper;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Open a store: referral code, then the store name. */
public class CreateStoreTest extends StandInTestCase {

    @Test
    public void referralIsPrefilledSubmittedAndStoreCreated() throws Exception {
        loginAs("5");
        reply("apiv7", "openstore.apply", "1{\"data\":{\"tag\":\"TG88\",\"real_name\":\"Zhao\",\"u_phone\":\"13900000000\"}}");
        reply("apiv7", "openstore.addStorePuid", "1{\"data\":{}}");
        CreateStoreReferralActivity r = launch(CreateStoreReferralActivity.class, new Intent());
        request("openstore", "apply");
        waitShown(r, "Zhao");
        assertEquals("TG88", ((TextView) r.findViewById(R.id.et_tjm)).getText().toString());
        click(r, R.id.btn_wancheng);
        assertEquals("TG88", request("openstore", "addStorePuid").get("tgword"));
        waitUntil(r::isFinishing);
        Intent create = next(r);
        assertEquals(CreateStoreActivity.class.getName(), create.getComponent().getClassName());

        reply("apiv7", "openstore.index", "1{\"data\":{}}");
        CreateStoreActivity a = launch(CreateStoreActivity.class, create);
        click(a, R.id.wancbtn);
        waitToast("请填写店铺名称");
        assertEquals(0, count("openstore", "index"));
        type(a, R.id.et_dianpumc, "Tea House");
        click(a, R.id.wancbtn);
        ApiStubServer.Request sent = request("openstore", "index");
        assertEquals("Tea House", sent.get("store_name"));
        assertEquals("token-5", sent.get("u_token"));
        waitToast("创建成功");
        assertEquals("1", AppHelper.getUserPrefs().getStoreFlag());
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyReferralCodeIsRefusedAndFailureClearsReferrer() throws Exception {
        loginAs("5");
        reply("apiv7", "openstore.apply", "0{\"msg\":\"no referrer\"}");
        CreateStoreReferralActivity r = launch(CreateStoreReferralActivity.class, new Intent());
        request("openstore", "apply");
        waitToast("no referrer");
        click(r, R.id.btn_wancheng);
        waitToast("推荐码不能为空");
        assertEquals(0, count("openstore", "addStorePuid"));
    }
}
