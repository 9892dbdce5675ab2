package com.taltalia.publico.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates in the device's text form. */
public class QvDateUtil {
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
