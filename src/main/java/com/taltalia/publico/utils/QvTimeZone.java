package com.taltalia.publico.utils;

import java.util.Date;
import java.util.TimeZone;

/** The phone's time zone in the forms devices take. */
public class QvTimeZone {
    public static boolean isCurrentDayLight() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    /** Offset from UTC in minutes, e.g. "480". */
    public static String getCurrentTimeZone() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }

    /** The zone id, e.g. "Asia/Shanghai". */
    public static String getCurrentTimeZoneEx() {
        return TimeZone.getDefault().getID();
    }
}
