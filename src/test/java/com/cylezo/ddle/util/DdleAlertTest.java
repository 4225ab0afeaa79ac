package com.cylezo.ddle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

/** AlertLauncher opens the alert with its texts; the chosen button reaches the callback with code and extra. */
public class DdleAlertTest extends StandInTestCase {

    @Test
    public void chosenButtonReachesTheCallback() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<String>();
        AlertLauncher launcher = new AlertLauncher(app);
        launcher.setCallback(new AlertCallback() {
            public void onFirstChoice(DdleAlert alert, int code, Object extra) {
                calls.add("1 " + code + " " + extra);
            }

            public void onSecondChoice(DdleAlert alert, int code, Object extra) {
                calls.add("2 " + code + " " + extra);
            }

            public void onThirdChoice(DdleAlert alert, int code, Object extra) {
                calls.add("3 " + code + " " + extra);
            }
        });
        launcher.show(12, "order-9", 2, new String[]{"点点乐提示", "您没有手机绑定", "去绑定", "登录其他账号"});
        Intent shown = shadowOf(app).getNextStartedActivity();
        DdleAlert alert = launch(DdleAlert.class, shown);
        assertEquals("点点乐提示\n您没有手机绑定\n去绑定\n登录其他账号\n", texts(alert.getWindow().getDecorView()));
        alert.findViewById(R.id.ddle_alert_btn2).performClick();
        assertEquals("[2 12 order-9]", calls.toString());
        assertTrue(alert.isFinishing());
    }
}
