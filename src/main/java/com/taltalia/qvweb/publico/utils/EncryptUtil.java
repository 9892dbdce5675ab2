package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.base.QvBaseApp;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values the SDK keeps in preferences. The key is the one the core sets; until then a random
 * key made once for this installation (kept in the SDK's private preferences) is used.
 */
public class EncryptUtil {
    private static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    private static byte[] aesKey;

    public static void initAesKey(byte[] key) {
        aesKey = key;
    }

    private static synchronized byte[] key() {
        if (aesKey == null) {
            SharedPreferences sp = QvBaseApp.getInstance().getSharedPreferences("sdk_key", Context.MODE_PRIVATE);
            String stored = sp.getString("k", "");
            if (stored.isEmpty()) {
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                stored = Base64.encodeToString(key, Base64.NO_WRAP);
                sp.edit().putString("k", stored).commit();
            }
            aesKey = Base64.decode(stored, Base64.NO_WRAP);
        }
        return aesKey;
    }

    /** Base64 of a random IV followed by the cipher text; "" for null. */
    public static String encodeWithAes(String text) {
        if (text == null) return "";
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }

    /** The text that encodeWithAes encoded; "" when it cannot be read. */
    public static String decodeWithAes(String encoded) {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }
}
