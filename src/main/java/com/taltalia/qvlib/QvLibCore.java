package com.taltalia.qvlib;

/** Holds the application id that the library parts report. */
public class QvLibCore {

    private static final QvLibCore instance = new QvLibCore();
    private String appId;

    public static QvLibCore getInstance() {
        return instance;
    }

    public void init(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
