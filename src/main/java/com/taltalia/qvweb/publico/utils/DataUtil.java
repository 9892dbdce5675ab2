package com.taltalia.qvweb.publico.utils;

/** Bit flags packed in an int. */
public class DataUtil {

    public static int setIntState(int value, int bit, boolean state) {
        return state ? value | (1 << bit) : value & ~(1 << bit);
    }
}
