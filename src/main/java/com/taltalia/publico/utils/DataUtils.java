package com.taltalia.publico.utils;

/** Small value checks, the asset text and this install's id. */
public class DataUtils {

    /** The whole stream as UTF-8 text; the stream is closed. */
    public static String getInputStream2String(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** This install's id: made once, then kept (encrypted) in the secure prefs. */
    public static synchronized String getUniqueId(android.content.Context context) {
        com.taltalia.qvlib.helper.QvSpHelper sp = com.taltalia.qvlib.helper.QvSpHelper.getInstance();
        String id = sp.getUUID();
        if (id == null || id.isEmpty()) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            sp.setUUID(id);
        }
        return id;
    }

    /** Whether value is one of values. */
    public static boolean checkIntValue(int value, int... values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
