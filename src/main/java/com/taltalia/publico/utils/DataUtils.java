package com.taltalia.publico.utils;

/** Small value checks. */
public class DataUtils {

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
