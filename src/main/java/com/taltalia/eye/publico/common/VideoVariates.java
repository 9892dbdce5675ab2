package com.taltalia.eye.publico.common;

/** State shared by the video screens. */
public class VideoVariates {
    /** 1 while a video screen shows in portrait, 0 in full screen (landscape). */
    public static int curOrientation = 1;
}
