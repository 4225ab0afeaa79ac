package com.cylezo.credit.nperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;

import java.util.concurrent.Callable;

import ren.android.ddle.R;

/** A user's credit score with its items, from mod=user_score. */
public class SynthesizeGradeActivityTest extends StandInTestCase {

    @Test
    public void showsTheScoreAndItsItems() throws Exception {
        reply("api", "user_score", "1{\"data\":{\"name\":\"小王\",\"dengji\":\"良好\",\"total\":\"85\",\"u_avatar\":\"\"},"
                + "\"list\":[{\"score\":\"40\",\"name\":\"身份\",\"tip\":\"已认证\",\"num\":\"1\",\"btnname\":\"\",\"img\":\"\"},"
                + "{\"score\":\"45\",\"name\":\"履约\",\"tip\":\"按时还款\",\"num\":\"3\",\"btnname\":\"\",\"img\":\"\"}]}");
        final SynthesizeGradeActivity screen = launch(SynthesizeGradeActivity.class,
                new Intent().putExtra("uid", "5"));
        assertEquals("5", waitForRequest("user_score").get("uid"));
        final ListView list = (ListView) screen.findViewById(R.id.tv_list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("85分") && shown.contains("良好") && shown.contains("小王"));
    }
}
