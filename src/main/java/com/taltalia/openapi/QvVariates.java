package com.taltalia.openapi;

import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.qvweb.publico.entity.QvUser;

/** What the SDK holds while it runs. */
public class QvVariates {

    /** The logged-in cloud user, null while nobody is logged in. */
    public static QvUser getUser() {
        return QvAuthManager.getInstance().getQvUser();
    }
}
