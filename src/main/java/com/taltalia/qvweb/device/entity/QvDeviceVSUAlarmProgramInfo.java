package com.taltalia.qvweb.device.entity;

/** One weekday of a channel's alarm guard program: weekday (0 Monday to 6 Sunday), on or off, from and until ("HH:mm"). */
public class QvDeviceVSUAlarmProgramInfo {
    private int week;
    private boolean enable;
    private String startTime;
    private String endTime;

    public QvDeviceVSUAlarmProgramInfo(int week, boolean enable, String startTime, String endTime) {
        this.week = week;
        this.enable = enable;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getWeek() {
        return week;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
