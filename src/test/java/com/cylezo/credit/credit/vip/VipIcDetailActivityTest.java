package com.cylezo.credit.credit.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** An ID card's review detail: name, number, both photos; accepting sends the decision. */
public class VipIcDetailActivityTest extends CreditTestCase {

    @Test
    public void showsCardAndAccepts() throws Exception {
        loginAs("5");
        reply("api", "vipuser.info", "1{\"data\":{\"real_name\":\"Li Wei\",\"id_card\":\"110101199001011234\",\"path\":\"a.jpg;b.jpg\"}}");
        reply("api", "vipuser.pass", "1{\"data\":{\"msg\":\"审核成功\"}}");
        VipIcDetailActivity detail = launch(VipIcDetailActivity.class, new Intent().putExtra("uid", "9").putExtra("show", 1));
        assertEquals("9", waitForRequest("vipuser").get("uid"));

        click(detail, R.id.iv_reverse);
        Intent viewer = next(detail);
        assertEquals(2, viewer.getStringArrayExtra("urls").length);
        assertEquals(1, viewer.getIntExtra("index", -1));

        click(detail, R.id.tv_accept);
        clickInDialog(R.id.md_positive);
        ApiStubServer.Request pass = request("vipuser", "pass");
        assertEquals("1", pass.get("t"));
        waitUntil(() -> "审核成功".equals(toast()));
        assertTrue(detail.isFinishing());
    }
}
