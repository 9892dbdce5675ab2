package com.taltalia.publico.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes the SDK sends instead of plain secrets. */
public class QvEncrypt {

    public static String sha256(String value) {
        return digest("SHA-256", value);
    }

    /** A device password as the cloud stores it: Base64 of its UTF-8 bytes (encryption type 1). */
    public static String EncodeDevicePassword(String password) {
        return Base64.encodeToString(String.valueOf(password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getMD5(String value) {
        return digest("MD5", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
