package com.taltalia.core;

import android.content.Context;

import com.taltalia.openapi.impl.QvAuthManager;

/**
 * The older account-session core, used when SDKConfig.AUTH_MANAGER_V2 is off: it keeps the session
 * through the account service's requests of QvAuthManager.
 */
public class QvUserAuthCore {

    private static class SingletonHolder {
        private static final QvUserAuthCore instance = new QvUserAuthCore();
    }

    public static QvUserAuthCore getInstance() {
        return SingletonHolder.instance;
    }

    /** Sets up the down channel on the account service's address. */
    public void initParams(Context context) {
        QvAuthManager.getInstance().init();
    }

    /** Resumes the held session on the channel. */
    public void reLogin() {
        QvAuthManager.getInstance().initComplete();
    }

    public void cleanQvUser() {
        QvAuthManager.getInstance().cleanQvUser();
    }
}
