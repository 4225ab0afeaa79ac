package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.activity.WebActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** The copying-classics hub: its share (mod=share t=fj) and its area link. */
public class SutraMainActivityTest extends CreditTestCase {

    @Test
    public void sharesTheReplyAndOpensTheArea() throws Exception {
        loginAs("7");
        reply("api", "share", "1{\"data\":{\"title\":\"国学抄经\",\"msg\":\"一起抄经\","
                + "\"url\":\"http://touch.example/fj\",\"thumbUrl\":\"http://touch.example/fj.png\"}}");
        SutraMainActivity hub = launch(SutraMainActivity.class, new Intent());
        click(hub, R.id.tv_xm_shezhi);
        assertEquals("fj", request("share", null).get("t"));
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent send = next(hub).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("一起抄经 http://touch.example/fj", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("国学抄经", send.getStringExtra(Intent.EXTRA_SUBJECT));

        click(hub, R.id.area);
        Intent web = next(hub);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://touch.example/buser?_sp=1", web.getStringExtra("_url"));
    }
}
