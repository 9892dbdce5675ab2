/*
 * Lazily sets up a 128-bit AES key and a 2048-bit RSA key pair. The AES key is decoded from
 * QvSpHelper's stored Base64 value, or is generated and stored there when none exists. The RSA
 * pair is new in each process. initKeyStore is synchronized and returns early once the AES key
 * exists, so each public method calls it first. Log lines are encrypted with AES-CBC under a
 * random IV that is put in front of the cipher text, then Base64-encoded; decodeWithAes reverses
 * that layout.
 */
package com.taltalia.qvlib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.taltalia.qvlib.helper.QvSpHelper;

/**
 * Keys for the log files and the encrypted settings: an AES key, kept in QvSpHelper's local key, and an
 * RSA pair, made once per process, that wraps the AES key in a report.
 */
public class QvEncryptKeyStoreUtil {

    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static SecretKey aesKey;
    private static KeyPair rsaKeyPair;

    public static synchronized void initKeyStore() {
        // Returning early once the AES key exists also keeps the RSA pair from being generated
        // again within the process.
        if (aesKey != null) {
            return;
        }
        try {
            String stored = QvSpHelper.getInstance().getLocalAesKey();
            // An empty stored value means no key has been kept yet. The new key is stored so that
            // later processes decode the same log lines.
            if (stored.isEmpty()) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(128);
                aesKey = keyGenerator.generateKey();
                QvSpHelper.getInstance().setLocalAesKey(Base64.encodeToString(aesKey.getEncoded(), Base64.NO_WRAP));
            } else {
                aesKey = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
            KeyPairGenerator pairGenerator = KeyPairGenerator.getInstance("RSA");
            pairGenerator.initialize(2048);
            rsaKeyPair = pairGenerator.generateKeyPair();
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public static byte[] get() {
        initKeyStore();
        return aesKey.getEncoded();
    }

    public static String getCipherAlgorithm() {
        return CIPHER_ALGORITHM;
    }

    public static String RsaEncrypt(String text) throws Exception {
        initKeyStore();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaKeyPair.getPublic());
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** One log line: Base64 of a random IV followed by the AES cipher text. */
    public static String encodeWithAesLog(String text) {
        try {
            initKeyStore();
            // A new 16-byte IV on each call makes equal lines encrypt differently. It is written
            // in front of the cipher text because decoding needs it. Example: a 5-byte line pads
            // to one 16-byte block, which gives 32 bytes before Base64.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // On any failure the text is returned unencrypted.
            return text;
        }
    }

    /** The text that encodeWithAesLog encoded; text that is not such an encoding comes back as it is. */
    public static String decodeWithAes(String encoded) {
        try {
            initKeyStore();
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // The first 16 bytes are read as the IV and the rest as the cipher text, which matches
            // encodeWithAesLog's layout.
            cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encoded;
        }
    }
}
