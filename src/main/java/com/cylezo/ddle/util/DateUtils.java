/*
 * Formats dates and calendars with a new SimpleDateFormat per call, in the default locale and time
 * zone; a null date yields an empty string.
 */
package com.cylezo.ddle.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateUtils {
    /**
     * Public and non-final, so reassigning one changes every later call that uses it.
     */
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_DATE_COMPACT = "yyyyMMdd";
    /**
     * Month and day are padded to two digits, e.g. month 3, day 5 gives 03月05日.
     */
    public static String FORMAT_CHINESE_DATE = "MM月dd日";

    public static String formatCalendar (Calendar cal, String format) {
        return new SimpleDateFormat(format).format(cal.getTime());
    }
    
    public static String formatDate (Date input, String format) {
        String result = "";
        if (input == null) {
            return result;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(input);
        return formatCalendar(cal, format);
    }
    
    public static String formatChineseDate (Date input) {
        return formatDate(input, FORMAT_CHINESE_DATE);
    }
}
