package com.cylezo.ddle.noticekaipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Auction notices are fetched on a 10-minute alarm, announced 5 minutes ahead, listed and deleted. */
public class NoticeTest extends StandInTestCase {

    private String notices(long now) {
        return "1{\"list\":[[\"iPhone\",\"10:00:00\",\"店A\",\"\",\"\",\"" + (now + 120) + "\",\"g1\"],"
                + "[\"手表\",\"11:00:00\",\"店B\",\"\",\"\",\"" + (now + 3600) + "\",\"g2\"]]}";
    }

    @Test
    public void fetchAlarmLoadsNoticesAndTheNextOneIsAnnouncedFiveMinutesAhead() throws Exception {
        Field f = NoticeAlarmScheduler.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        loginAs("1211");
        AppHelper.getDefaultPrefs().setKaipaiOn(true);
        long now = System.currentTimeMillis() / 1000;
        reply("apiv7", "kaipainotice", notices(now));
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        NoticeAlarmScheduler.getInstance().scheduleFetch();
        ShadowAlarmManager.ScheduledAlarm fetch = alarms.getNextScheduledAlarm();
        assertEquals(600 * 1000L, fetch.interval);
        Intent get = shadowOf(fetch.operation).getSavedIntent();
        assertEquals("ren.android.jpget", get.getAction());
        new DdleBroadCast().onReceive(app, get);
        assertEquals("token-1211", waitForRequest("kaipainotice").get("u_token"));
        waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm notice = alarms.getNextScheduledAlarm();
        assertEquals((now + 3600 - 300) * 1000L, notice.triggerAtTime);
        Intent fire = shadowOf(notice.operation).getSavedIntent();
        assertEquals("ren.android.jpnotice", fire.getAction());

        new DdleBroadCast().onReceive(app, fire);
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("手表:11:00:00", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void reminderListShowsNoticesAndDeletesOne() throws Exception {
        loginAs("1212");
        reply("apiv7", "kaipainotice", notices(System.currentTimeMillis() / 1000));
        reply("apiv7", "myinfo.delcarestore", "1{\"data\":{}}");
        final MyAlartActivity a = launch(MyAlartActivity.class, new Intent());
        waitForRequest("kaipainotice");
        final ListView list = a.findViewById(R.id.lv_my_attention);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        String shown = texts(list);
        assertTrue(shown, shown.contains("店A") && shown.contains("手表") && shown.contains("11:00:00"));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cd_positive).performClick();
        ApiStubServer.Request del = waitForRequest("myinfo");
        assertEquals("g2", del.get("item_id"));
        assertEquals("goods", del.get("type"));
    }
}
