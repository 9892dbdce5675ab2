package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text and date conversions. */
public class QvTimeUtils {
    /** The date that the text shows in this format; null when it does not parse. */
    public static Date string2Date(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            LogUtil.e("string2Date: " + e.getMessage());
            return null;
        }
    }
}
