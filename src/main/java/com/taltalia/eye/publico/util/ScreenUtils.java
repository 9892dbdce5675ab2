package com.taltalia.eye.publico.util;

/** Screen state. */
public class ScreenUtils {
    /** The last system UI visibility that any screen reported. */
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;
}
