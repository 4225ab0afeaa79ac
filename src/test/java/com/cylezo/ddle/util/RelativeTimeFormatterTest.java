package com.cylezo.ddle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RelativeTimeFormatterTest {

    @Test
    public void todayAndOlderTimesAreFormattedAsTheListsShowThem() {
        long now = System.currentTimeMillis();
        assertEquals("今天 " + RelativeTimeFormatter.formatTime(now), RelativeTimeFormatter.formatRelative(now));
        long old = now - 5L * 24 * 3600 * 1000;
        assertTrue(RelativeTimeFormatter.formatRelative(old).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(7, NumberUtils.parseIntSafe("7"));
    }

    @Test
    public void aTimeFromTheSameDayOfMonthAYearAgoIsNotToday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        assertEquals(RelativeTimeFormatter.formatShort(c.getTimeInMillis()), RelativeTimeFormatter.formatRelative(c.getTimeInMillis()));
    }
}
