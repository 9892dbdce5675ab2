package com.taltalia.eye.publico.listener;

/** Told the scroll offset of a menu panel when it scrolls or is laid out. */
public interface OnMenuScrollListener {
    void onScroll(int scrollX);
}
