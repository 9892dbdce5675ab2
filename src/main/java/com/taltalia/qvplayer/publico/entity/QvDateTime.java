package com.taltalia.qvplayer.publico.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A point in time as devices take it. */
public class QvDateTime {
    private long millis;

    public QvDateTime(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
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
