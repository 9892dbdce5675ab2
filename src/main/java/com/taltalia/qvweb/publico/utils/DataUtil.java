package com.taltalia.qvweb.publico.utils;

import com.taltalia.qvlib.util.QvDataUtil;

/** Flag words stored as longs. */
public class DataUtil {

    public static boolean getLongState(long value, int index) {
        return QvDataUtil.getLongState(value, index);
    }

    public static long setLongState(long value, int index, boolean state) {
        return QvDataUtil.setLongState(value, index, state);
    }
}
