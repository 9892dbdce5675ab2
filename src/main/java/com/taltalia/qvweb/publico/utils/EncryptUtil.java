package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;

/** AES for values the SDK keeps in preferences, under the app's stored key. */
public class EncryptUtil {

    /** Makes this key (Base64 of its bytes) the app's stored AES key. */
    public static void initAesKey(byte[] key) {
        com.taltalia.qvlib.helper.QvSpHelper.getInstance().setLocalAesKey(android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP));
    }

    /** Base64 of a random IV followed by the cipher text. */
    public static String encodeWithAes(String text) {
        return QvEncryptKeyStoreUtil.encodeWithAesLog(text == null ? "" : text);
    }

    /** The text that encodeWithAes encoded. */
    public static String decodeWithAes(String encoded) {
        return QvEncryptKeyStoreUtil.decodeWithAes(encoded);
    }
}
