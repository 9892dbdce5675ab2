/*
 * Turns a string into the lowercase hex digest of its UTF-8 bytes, using SHA-256 or MD5 through
 * one shared helper.
 */
package com.taltalia.publico.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashes of secrets before they are compared or sent. */
public class QvEncrypt {

    public static String sha256(String value) {
        return digest("SHA-256", value);
    }

    /** SHA-256 hex of a device password; "" for null. */
    public static String EncodeDevicePassword(String password) {
        return password == null ? "" : sha256(password);
    }

    public static String getMD5(String value) {
        return digest("MD5", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            // String.valueOf turns null into the text "null", so sha256(null) hashes those four
            // characters, while EncodeDevicePassword returns "" first.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Pads each byte to two digits, so -1 becomes "ff"; SHA-256 gives 64 characters
                // and MD5 gives 32.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide both algorithms.
            throw new IllegalStateException(e);
        }
    }
}
