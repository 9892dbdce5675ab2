package com.taltalia.eye.sdk.qv.entity;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

/** The span (a day) whose recordings a playback window searches (filled by the playback screen). */
public class Video {
    private QvDateTime startTime;
    private QvDateTime endTime;

    public void setSpan(long start, long end) {
        startTime = new QvDateTime(start);
        endTime = new QvDateTime(end);
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }
}
