package com.taltalia.eye.publico.manager;

/**
 * Whether the process went through the launch screen: -1 until StartActivity sets 0, so a screen that the
 * system restores after the process was killed sees an abnormal start.
 */
public class AppStatusManager {

    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isNormalStart() {
        return appStatus == 0;
    }
}
