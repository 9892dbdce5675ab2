package com.taltalia.eye.publico.common;

/** Facts about the device the app runs on. */
public class Constants {
    public static boolean isTvDevice = false;
    /** The bottom of the play windows on screen (pixels), where the preview's menus pop up. */
    public static int gridBottomPos;
}
