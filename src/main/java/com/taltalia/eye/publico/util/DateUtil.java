package com.taltalia.eye.publico.util;

import java.util.Calendar;

/** Day and time-of-day checks for share periods. */
public class DateUtil {

    /** Whether "HH:mm:ss" time lies within [start, end]; the strings compare in clock order. */
    public static boolean isEffectiveDate(String time, String start, String end) {
        return time.compareTo(start.trim()) >= 0 && time.compareTo(end.trim()) <= 0;
    }

    /** Today as 1 (Monday) … 7 (Sunday). */
    public static int getCurrentWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }
}
