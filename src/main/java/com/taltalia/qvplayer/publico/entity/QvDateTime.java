package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A point in time as devices take it. */
public class QvDateTime implements Serializable {
    private long millis;

    public QvDateTime(long millis) {
        this.millis = millis;
    }

    /** A time in the device's form, "yyyy-MM-ddTHH:mm:ss" (or with a space); 0 when it does not parse. */
    public QvDateTime(String time) {
        try {
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.replace('T', ' ')).getTime();
        } catch (ParseException e) {
            millis = 0;
        }
    }

    public QvDateTime(java.util.Calendar calendar) {
        this(calendar.getTimeInMillis());
    }

    public java.util.Calendar toCalendar() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public long getMillis() {
        return millis;
    }

    /** The time in milliseconds, as players offset within a recording. */
    public long parseTime() {
        return millis;
    }

    public QvDateTime newInstance() {
        return new QvDateTime(millis);
    }

    /** The device's form, "yyyy-MM-ddTHH:mm:ss". */
    public String parseXml() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(millis));
    }

    @Override
    public String toString() {
        return parseXml();
    }
}
