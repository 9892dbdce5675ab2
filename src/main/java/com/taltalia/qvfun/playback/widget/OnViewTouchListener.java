package com.taltalia.qvfun.playback.widget;

/** Hears a touch anywhere in a layout, before its children take it. */
public interface OnViewTouchListener {
    void onViewTouch();
}
