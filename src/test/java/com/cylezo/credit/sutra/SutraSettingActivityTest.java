package com.cylezo.credit.sutra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.view.WritePadDialog;
import com.cylezo.ddle.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ren.android.ddle.R;

/** The copying settings (pen size, write pause, music) kept in the default prefs. */
public class SutraSettingActivityTest extends CreditTestCase {

    @Test
    public void savesTheSettingsAndGoesBackToThePractice() throws Exception {
        loginAs("7");
        reply("api", "fw_book.bookcon", "1{\"data\":{\"content\":\"学而时习之不\",\"qid\":\"5\",\"cqid\":\"9\"}}");
        Sutra sutra = new Sutra();
        sutra.setId("31");
        sutra.setBname("论语");
        sutra.setType("2");
        sutra.setBnums("0");
        PracticeActivity practice = launch(PracticeActivity.class, new Intent().putExtra("Sutra", sutra));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WritePadDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tablet_ok).performClick();

        SutraSettingActivity screen = launch(SutraSettingActivity.class, next(practice));
        click(screen, R.id.tv_pen_plus);
        click(screen, R.id.tv_pen_plus);
        click(screen, R.id.tv_plus);
        click(screen, R.id.btn_music);
        assertEquals("32", ((TextView) screen.findViewById(R.id.tv_size)).getText().toString());
        click(screen, R.id.tv_xm_shezhi);
        assertTrue(dialogText(), dialogText().contains("您确定保存设置吗？"));
        clickInDialog(R.id.tv_confirm);
        assertEquals(1.0f, AppHelper.getDefaultPrefs().getFloat("write_time"), 0f);
        assertEquals(32, AppHelper.getDefaultPrefs().getInt("font_size"));
        assertTrue(AppHelper.getDefaultPrefs().isMusicOn("music"));
        assertEquals("保存成功", toast());
        Intent back = next(screen);
        assertEquals(PracticeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("31", ((Sutra) back.getSerializableExtra("Sutra")).getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAPauseShorterThanHalfASecond() throws Exception {
        SutraSettingActivity screen = launch(SutraSettingActivity.class, new Intent());
        click(screen, R.id.tv_less);
        assertEquals("间隔太短了", toast());
        assertEquals("0.5", ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }
}
