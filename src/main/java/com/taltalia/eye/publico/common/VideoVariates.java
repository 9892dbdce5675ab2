package com.taltalia.eye.publico.common;

import android.content.res.Configuration;

/** Video screens' shared state: the current orientation (a Configuration.ORIENTATION_* value). */
public class VideoVariates {
    public static int curOrientation = Configuration.ORIENTATION_PORTRAIT;
}
