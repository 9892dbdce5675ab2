package com.taltalia.eye.publico.util;

/** Bit strings of channel states. */
public class ConvertUtils {

    /** value as bits, channel 1 first (lowest bit first), length long. */
    public static String int2Binary(int value, int length) {
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            bits.append((value >> i) & 1);
        }
        return bits.toString();
    }

    /** dp in pixels of the context's screen, rounded. */
    public static int dp2px(android.content.Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** All channels on. */
    public static String default2Binary(int length) {
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            bits.append('1');
        }
        return bits.toString();
    }

    /** Bitwise AND of two bit strings of one length. */
    public static String compare2Binary(String a, String b) {
        StringBuilder bits = new StringBuilder();
        for (int i = 0; i < a.length(); i++) {
            bits.append(a.charAt(i) == '1' && i < b.length() && b.charAt(i) == '1' ? '1' : '0');
        }
        return bits.toString();
    }

    /** The first four bytes as an int, lowest byte first (fewer bytes fill the low end). */
    public static int bytes2int(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < Math.min(4, bytes.length); i++) {
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /** The file's bytes in Base64 (no line breaks); "" when it cannot be read. */
    public static String FileToBase64(java.io.File file) {
        try {
            return android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(file.toPath()), android.util.Base64.NO_WRAP);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
