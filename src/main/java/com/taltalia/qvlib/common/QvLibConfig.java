package com.taltalia.qvlib.common;

/** Library switches. */
public class QvLibConfig {
    /** Whether the key handling of the encrypted settings is logged. */
    public static boolean IS_SHOW_ENCRYPT_LOG = false;
}
