package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvlib.util.QvDataUtil;

/** Bit flags packed in an int or a long. */
public class DataUtil {

    public static int setIntState(int value, int bit, boolean state) {
        return state ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static boolean getLongState(long value, int index) {
        return QvDataUtil.getLongState(value, index);
    }

    public static long setLongState(long value, int index, boolean state) {
        return QvDataUtil.setLongState(value, index, state);
    }

    private static final DataUtil INSTANCE = new DataUtil();

    public static DataUtil getInstanse() {
        return INSTANCE;
    }

    /** Little-endian bytes of value. */
    public byte[] int2bytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** The little-endian int at offset. */
    public int bytes2int(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | (bytes[offset + 3] & 0xff) << 24;
    }
}
