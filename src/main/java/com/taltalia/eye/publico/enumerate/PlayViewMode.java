package com.taltalia.eye.publico.enumerate;

/** How a frame fills its play window: stretched to the window, or at its own proportions. */
public enum PlayViewMode {
    TILE_MODE, EQUAL_PROPORTION_MODE
}
