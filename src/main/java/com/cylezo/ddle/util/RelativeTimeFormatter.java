/*
 * Formats millisecond timestamps in the default time zone as full, short or clock strings, or as
 * today, yesterday and day-before labels chosen by counting midnights between the timestamp and
 * now.
 */
package com.cylezo.ddle.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class RelativeTimeFormatter {

    /**
     * 完整格式：yyyy-MM-dd HH:mm:ss
     */
    public static String formatFull (long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
    }

    public static String formatShort (long timestamp) {
        // Two-digit year and no seconds; used by formatRelative for anything more than two days
        // back.
        return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(timestamp));
    }

    /**
     * 短型格式：09:09
     */
    public static String formatTime (long timestamp) {
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }

    /**
     * 相对格式：今天/昨天/前天 09:09，其余为 yy-MM-dd HH:mm
     */
    public static String formatRelative (long timestamp) {
        String result = null;
        Date now = new Date(System.currentTimeMillis());
        Date dt = new Date(timestamp);
        
        // Both sides are floored to local midnight and the gap rounded, so a 23- or 25-hour
        // daylight-saving day still counts as 1; e.g. now 10:00 and a timestamp at 23:30 the
        // previous evening give 1, so 昨天 23:30, while future times give a negative gap and fall to
        // the default.
        switch ((int) Math.round((startOfDay(now) - startOfDay(dt)) / 86400000.0)) {
            case 0: result = "今天 " + formatTime(timestamp); break;
            case 1: result = "昨天 " + formatTime(timestamp); break;
            case 2: result = "前天 " + formatTime(timestamp); break;
            default: result = formatShort(timestamp); break;
        }
        
        return result;
    }

    /**
     * Local midnight of the date's day in the default time zone.
     */
    private static long startOfDay (Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
