package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;

/** AES for values the SDK keeps in preferences, under the app's stored key. */
public class EncryptUtil {

    /** Base64 of a random IV followed by the cipher text. */
    public static String encodeWithAes(String text) {
        return QvEncryptKeyStoreUtil.encodeWithAesLog(text == null ? "" : text);
    }

    /** The text that encodeWithAes encoded. */
    public static String decodeWithAes(String encoded) {
        return QvEncryptKeyStoreUtil.decodeWithAes(encoded);
    }
}
