package com.cylezo.credit.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ToggleButton;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.DdleHomePageActivity;

import org.junit.Test;

import ren.android.ddle.R;

/** Settings: version, voice and auction switches kept, cache cleared, logout to home. */
public class SetActivityTest extends CreditTestCase {

    @Test
    public void switchesAndLogout() throws Exception {
        loginAs("5");
        SetActivity set = launch(SetActivity.class, new Intent());
        assertTrue(shown(set).contains(set.getString(R.string.version_name)));

        boolean voice = AppHelper.getUserPrefs().isVoice();
        ((ToggleButton) set.findViewById(R.id.tbtn_voice)).performClick();
        assertEquals(!voice, AppHelper.getUserPrefs().isVoice());
        boolean auction = AppHelper.getDefaultPrefs().isAuctionEnabled();
        click(set, R.id.tbtn_auction);
        assertEquals(!auction, AppHelper.getDefaultPrefs().isAuctionEnabled());
        click(set, R.id.ly_qingchc);
        assertEquals("清除成功", toast());

        click(set, R.id.ly_tuichu);
        assertFalse(AppHelper.isLoggedIn());
        assertEquals(DdleHomePageActivity.class.getName(), next(set).getComponent().getClassName());
        assertTrue(set.isFinishing());
    }
}
