package com.taltalia.eye.publico.util;

import java.util.Calendar;

/** Calendar arithmetic for the recording-day search. */
public class CalendarUtils {
    /** The number of days of a month; month counts from 1. */
    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
