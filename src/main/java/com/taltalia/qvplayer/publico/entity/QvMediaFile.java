package com.taltalia.qvplayer.publico.entity;

/** A recording on a device: its channel and time span, as the device layer passes it on. */
public class QvMediaFile {
    private int chNo;
    private QvDateTime startTime;
    private QvDateTime endTime;

    public int getChNo() { return chNo; }
    public QvDateTime getStartTime() { return startTime; }
    public QvDateTime getEndTime() { return endTime; }

    /** The name a download of it is saved under. */
    public String getSaveFileName() {
        return chNo + "_" + startTime.getMillis() + "_" + endTime.getMillis() + ".avi";
    }
}
