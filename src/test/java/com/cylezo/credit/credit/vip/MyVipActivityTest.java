package com.cylezo.credit.credit.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** The VIP pages: agent rows for agents only, each opening its review list. */
public class MyVipActivityTest extends CreditTestCase {

    @Test
    public void agentSeesReviewEntries() throws Exception {
        MyVipActivity vip = launch(MyVipActivity.class, new Intent().putExtra("vip", "1").putExtra("isvip", "1")
                .putExtra("vipchecknums", "3人待审核"));
        assertTrue(shown(vip).contains("3人待审核"));
        click(vip, R.id.ll_agent);
        assertEquals(VipManageAcitivity.class.getName(), next(vip).getComponent().getClassName());
        click(vip, R.id.ll_agent_pay);
        assertEquals(VipPayForAnother.class.getName(), next(vip).getComponent().getClassName());

        MyVipActivity member = launch(MyVipActivity.class, new Intent().putExtra("vip", "0").putExtra("isvip", "1")
                .putExtra("vipchecknums", "3人待审核"));
        assertFalse(shown(member).contains("3人待审核"));

        NewMyVipActivity menu = launch(NewMyVipActivity.class, new Intent());
        click(menu, R.id.ll_agent_ic);
        assertEquals(VipIcManageAcitivity.class.getName(), next(menu).getComponent().getClassName());
    }
}
