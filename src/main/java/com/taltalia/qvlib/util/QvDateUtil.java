package com.taltalia.qvlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Dates in the device's text form ("yyyy-MM-dd HH:mm:ss"), as com.taltalia.publico.entity.QvDateUtil, plus UTC now. */
public class QvDateUtil extends com.taltalia.publico.entity.QvDateUtil {
    public static String date2Str(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    /** Now, in UTC. */
    public static String getCurrentUtcDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The same time a day earlier. */
    public static Date getSpecifiedDayBefore(Date date) {
        return addDays(date, -1);
    }

    /** The same time a day later. */
    public static Date getSpecifiedDayAfter(Date date) {
        return addDays(date, 1);
    }

    public static java.util.Calendar getCalendarByDate(Date date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Date addDays(Date date, int days) {
        java.util.Calendar calendar = getCalendarByDate(date);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
