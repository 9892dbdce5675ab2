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
}
