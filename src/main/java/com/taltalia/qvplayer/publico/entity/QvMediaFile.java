package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;

/**
 * A recording on a device or in cloud storage: its channel and time span, as the device layer passes it on; a
 * cloud recording also has its resource id and the address it is read from (empty until looked up).
 */
public class QvMediaFile implements Serializable {
    private int chNo;
    private QvDateTime startTime;
    private QvDateTime endTime;
    private String cloudResId;
    private String url;
    /** 2 for a picture, else a video. */
    private int mediaType;

    public QvMediaFile() {
    }

    public QvMediaFile(String cloudResId, QvDateTime startTime, QvDateTime endTime, String url) {
        this.cloudResId = cloudResId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
    }

    public int getChNo() { return chNo; }
    public QvDateTime getStartTime() { return startTime; }
    public QvDateTime getEndTime() { return endTime; }
    public String getCloudResId() { return cloudResId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getMediaType() { return mediaType; }

    /** The recording's name: its cloud resource id, or the name a download of it is saved under. */
    public String getFileName() {
        return cloudResId != null ? cloudResId : getSaveFileName();
    }

    /** The name a download of it is saved under (a picture as a JPEG). */
    public String getSaveFileName() {
        return chNo + "_" + startTime.getMillis() + "_" + endTime.getMillis() + (mediaType == 2 ? ".jpg" : ".avi");
    }
}
