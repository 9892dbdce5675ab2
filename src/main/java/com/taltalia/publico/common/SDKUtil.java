package com.taltalia.publico.common;

/** Uid helpers. */
public class SDKUtil {
    /** A uid may carry a channel suffix after '_' (a device bound as a channel); the device is the part before. */
    public static String checkUidNeedSplit(String uid) {
        if (uid == null) {
            return null;
        }
        int i = uid.indexOf('_');
        return i > 0 ? uid.substring(0, i) : uid;
    }
}
