package com.taltalia.eye.sdk;

import com.taltalia.openapi.impl.QvAuthManager;

/** Starts the device SDK once per process; every screen asks for it in onCreate. */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();
    private boolean initState;

    public static SdkManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (initState) {
            return;
        }
        initState = true;
        QvAuthManager.getInstance().init();
    }

    public boolean isInitState() {
        return initState;
    }
}
