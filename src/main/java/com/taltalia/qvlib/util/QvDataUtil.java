/*
 * Converts bytes to lowercase hex, and reads or writes single bits and multi-bit fields inside a
 * long.
 */
package com.taltalia.qvlib.util;

/** Byte and bit helpers. */
public class QvDataUtil {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking with 0xff gives the unsigned value, so byte -1 prints as "ff". A null
                // array gives an empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }

    /** Bit index of value. */
    public static boolean getLongState(long value, int index) {
        return ((value >> index) & 1L) == 1L;
    }

    public static long setLongState(long value, int index, boolean state) {
        return state ? value | (1L << index) : value & ~(1L << index);
    }

    /** The bits wide field that starts at bit offset. */
    public static int getLongState(Long value, int offset, int bits) {
        long v = value == null ? 0 : value;
        // Example: value 0b110100, offset 2, bits 3 gives 0b1101 & 0b111 = 0b101 = 5. A null value
        // reads as 0.
        return (int) ((v >> offset) & ((1L << bits) - 1));
    }

    public static long setLongState(Long value, int offset, int bits, int field) {
        long v = value == null ? 0 : value;
        long mask = ((1L << bits) - 1) << offset;
        // The field is masked after it is shifted, so bits of field beyond the width are dropped
        // and the neighbouring bits keep their values.
        return (v & ~mask) | (((long) field << offset) & mask);
    }
}
