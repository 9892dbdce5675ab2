package com.taltalia.eye.sdk.qv.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Device times in other time zones. */
public class QvDateTimeUtil {

    /**
     * The time "yyyy-MM-dd HH:mm" of zone offset from ("+08:00") as the same moment in zone offset
     * to; the time unchanged when either cannot be read.
     */
    public static String convertTimeZone(String time, String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            format.setTimeZone(TimeZone.getTimeZone("GMT" + from));
            long millis = format.parse(time).getTime();
            format.setTimeZone(TimeZone.getTimeZone("GMT" + to));
            return format.format(millis);
        } catch (ParseException | RuntimeException e) {
            return time;
        }
    }
}
