package com.taltalia.eye.share.manager;

import android.text.TextUtils;

/** Device-share links that opened the app. */
public class DeviceShareManager {

    private static final DeviceShareManager instance = new DeviceShareManager();
    private String shareInfo;

    public static DeviceShareManager getInstance() {
        return instance;
    }

    /** Keeps the link that the app was opened with, if any. */
    public void checkShareInfo(String dataString) {
        if (!TextUtils.isEmpty(dataString)) {
            shareInfo = dataString;
        }
    }
}
