package com.taltalia.eye.publico.util;

/** Text checks. */
public class Utils {

    /** Whether the text is a whole number, with an optional minus sign. */
    public static boolean isNumer(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
