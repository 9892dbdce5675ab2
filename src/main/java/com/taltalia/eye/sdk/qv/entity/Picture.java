package com.taltalia.eye.sdk.qv.entity;

/** The pictures that a picture-playback window found (filled by the playback screen). */
public class Picture {
}
