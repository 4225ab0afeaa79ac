package com.cylezo.credit.credit.ptop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;

import ren.android.ddle.R;

/** The auto-bid switch: state shown, toggled on the server, a failed toggle says why. */
public class AutoBidActivityTest extends CreditTestCase {

    @Test
    public void showsStateAndTogglesIt() throws Exception {
        loginAs("5");
        reply("api", "cycle.info", "1{\"data\":{\"state\":\"0\",\"shuoming\":\"<b>每个50元</b>\"}}");
        reply("api", "cycle.index", "1{\"data\":{}}");
        AutoBidActivity auto = launch(AutoBidActivity.class, new Intent());
        waitForRequest("cycle");
        TextView state = (TextView) auto.findViewById(R.id.tv_50_state);
        assertEquals(auto.getString(R.string.autobid_guanbi), state.getText().toString());
        assertTrue(shown(auto).contains("每个50元"));

        click(auto, R.id.ly_meige50);
        assertEquals("1", request("cycle", "index").get("state"));
        waitUntil(() -> auto.getString(R.string.autobid_kaiqi).equals(state.getText().toString()));
    }

    @Test
    public void failedToggleShowsMessage() throws Exception {
        loginAs("5");
        reply("api", "cycle.info", "1{\"data\":{\"state\":\"1\"}}");
        reply("api", "cycle.index", "0{\"msg\":\"余额不足\"}");
        AutoBidActivity auto = launch(AutoBidActivity.class, new Intent());
        waitForRequest("cycle");
        click(auto, R.id.ly_meige50);
        waitUntil(() -> "余额不足".equals(toast()));
        assertEquals("....", ((TextView) auto.findViewById(R.id.tv_50_state)).getText().toString());
    }
}
