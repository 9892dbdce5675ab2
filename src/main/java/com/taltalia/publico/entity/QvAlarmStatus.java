package com.taltalia.publico.entity;

/**
 * The alarm push setting of a device or channel: on or off, the events pushed (bit mask, or as text
 * "ALL"/"NONE"/a list when the server supports it) and whether shared users get it.
 */
public class QvAlarmStatus {
    private String detailPlus;
    private long detail;
    private boolean enable;
    private boolean ifShare;

    public QvAlarmStatus() {
    }

    public QvAlarmStatus(long detail, boolean enable, boolean ifShare) {
        this.detail = detail;
        this.enable = enable;
        this.ifShare = ifShare;
    }

    public QvAlarmStatus(String detailPlus, long detail, boolean enable, boolean ifShare) {
        this(detail, enable, ifShare);
        this.detailPlus = detailPlus;
    }

    public String getDetailPlus() {
        return detailPlus;
    }

    public long getDetail() {
        return detail;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getIfShare() {
        return ifShare;
    }
}
