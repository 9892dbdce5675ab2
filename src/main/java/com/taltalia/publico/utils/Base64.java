package com.taltalia.publico.utils;

/** Base64 text of bytes, in one line. */
public class Base64 {

    public static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
