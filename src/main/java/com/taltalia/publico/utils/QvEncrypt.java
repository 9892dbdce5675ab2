package com.taltalia.publico.utils;

import com.taltalia.qvlib.util.QvDataUtil;

import java.security.MessageDigest;

/** Encodings of secrets before they are compared or sent. */
public class QvEncrypt {

    /** SHA-256 hex of a device password; "" for null. */
    public static String EncodeDevicePassword(String password) {
        if (password == null) {
            return "";
        }
        try {
            return QvDataUtil.bytesToHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
