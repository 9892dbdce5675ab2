package com.taltalia.eye.publico.common;

/** Facts about the device the app runs on. */
public class Constants {
    public static boolean isTvDevice = false;
}
