package com.taltalia.eye.publico.util;

/** Checks of what the user types. */
public class InputCheckUtil {

    /** A password holds letters and digits, in printable ASCII without spaces. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]+");
    }
}
