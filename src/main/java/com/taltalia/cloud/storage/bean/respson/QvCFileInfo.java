/*
 * Response bean with getters only, filled by deserialization; times stay as the raw strings
 * received.
 */
package com.taltalia.cloud.storage.bean.respson;

/** One recording or picture a device stored in the cloud. */
public class QvCFileInfo {
    /**
     * Matched against a media file's cloud resource id to set that file's url.
     */
    private String userResId;
    private String resId;
    private String devCloudId;
    private String startTime;
    private String endTime;
    private String url;

    public String getUserResId() {
        return userResId;
    }

    public String getResId() {
        return resId;
    }

    public String getDevCloudId() {
        return devCloudId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }
}
