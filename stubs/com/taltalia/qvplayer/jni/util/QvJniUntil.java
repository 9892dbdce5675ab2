package com.taltalia.qvplayer.jni.util;

import com.taltalia.publico.utils.QvEncrypt;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the native crypto helpers of the player library (libqv-player, not available
 * here): the security code of a device and the VSU password-retrieve decryption. The code is a
 * SHA-256 over type, serial number and name; the decryption XORs with the key, as its own inverse.
 */
public class QvJniUntil {

    public static String MakeSecurityCode(int ultType, String sn, String name) {
        return QvEncrypt.sha256(ultType + ":" + sn + ":" + name).substring(0, 8);
    }

    public static String sslAes256DecryptForVSU(String data, int length, String key) {
        byte[] in = data.getBytes(StandardCharsets.ISO_8859_1);
        byte[] k = key.getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[Math.min(length, in.length)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (in[i] ^ k[i % k.length]);
        }
        return new String(out, StandardCharsets.ISO_8859_1);
    }
}
