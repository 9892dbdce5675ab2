package com.taltalia.cloud.storage.bean.respson;

/** One stretch of a day's cloud timeline, with the stored file that covers it. */
public class QvCLineInfo {
    private String userResId;
    private String startTime;
    private String endTime;

    public String getUserResId() {
        return userResId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
