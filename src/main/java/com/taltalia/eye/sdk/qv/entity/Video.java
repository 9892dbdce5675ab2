package com.taltalia.eye.sdk.qv.entity;

/** The recordings that a playback window found (filled by the playback screen). */
public class Video {
}
