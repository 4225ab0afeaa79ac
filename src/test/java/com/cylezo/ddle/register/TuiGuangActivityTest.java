package com.cylezo.ddle.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** The invite code is looked up and its promoter passed to registration. */
public class TuiGuangActivityTest extends StandInTestCase {

    @Test
    public void foundCodeOpensRegistrationUnderThatPromoter() throws Exception {
        reply("api", "index.searchphone", "1{\"data\":{\"uid\":\"301\"}}");
        final TuiGuangActivity a = launch(TuiGuangActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_yaoqingma)).setText(" 13700000000 ");
        a.findViewById(R.id.btn_yaoqingma).performClick();
        assertEquals("13700000000", waitForRequest("index").get("keyword"));
        waitUntil(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("tuiguangUID"));
    }

    @Test
    public void unknownCodeOffersRetryOrSkip() throws Exception {
        reply("api", "index.searchphone", "1{\"data\":{\"uid\":\"0\"}}");
        final TuiGuangActivity a = launch(TuiGuangActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_yaoqingma)).setText("999");
        a.findViewById(R.id.btn_yaoqingma).performClick();
        waitForRequest("index");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(true, texts(d.getWindow().getDecorView()).contains("此用户不存在！"));
        d.findViewById(R.id.cd_negative).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4116196", next.getStringExtra("tuiguangUID"));
    }
}
