package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvlib.util.QvDataUtil;

/** Flag words (bits of an int or a long), and ints as big-endian bytes. */
public class DataUtil {
    private static final DataUtil instance = new DataUtil();

    public static DataUtil getInstanse() {
        return instance;
    }

    public static int setIntState(int value, int bit, boolean state) {
        return state ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static boolean getLongState(long value, int index) {
        return QvDataUtil.getLongState(value, index);
    }

    public static long setLongState(long value, int index, boolean state) {
        return QvDataUtil.setLongState(value, index, state);
    }

    /** The 4 bytes of value, most significant first. */
    public byte[] int2bytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The unsigned big-endian number in the first len bytes. */
    public int bytes2int(byte[] bytes, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }
}
