package com.taltalia.qvweb.device.entity;

/** One day's program of a channel: the enabled state and its periods "HH:mm:ss-HH:mm:ss,…". */
public class QvDeviceVideoProgramInfo {
    private int week;
    private boolean enable;
    private String periods;

    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
}
