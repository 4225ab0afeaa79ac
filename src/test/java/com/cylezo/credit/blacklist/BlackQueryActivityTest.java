package com.cylezo.credit.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** Blacklist query hub: fee notice, counts asked for; list and search open; a result leads back to a new query. */
public class BlackQueryActivityTest extends CreditTestCase {

    @Test
    public void noticeThenListSearchAndQueryAgain() throws Exception {
        loginAs("5");
        reply("api", "hmd_2016.count", "1{\"data\":{}}");
        // opened by a credCmd link (_a=<class>); BlackQuaryResultActivity opens it again
        BlackQueryActivity hub = launch(BlackQueryActivity.class, new Intent());
        assertTrue(dialogText().contains("查询一人付费1元"));
        clickInDialog(R.id.md_positive);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("token-5", request("hmd_2016", "count").get("u_token"));

        click(hub, R.id.ll_wscf);
        assertEquals(BlackListActivity.class.getName(), next(hub).getComponent().getClassName());
        click(hub, R.id.iv_seacher);
        assertEquals(BlackQuaryResultActivity.class.getName(), next(hub).getComponent().getClassName());

        BlackQuaryResultActivity result = launch(BlackQuaryResultActivity.class, new Intent());
        click(result, R.id.tv_continue_to_query);
        assertEquals(BlackQueryActivity.class.getName(), next(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
