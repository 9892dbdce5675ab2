package com.taltalia.qvfun.playback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The window that a device's recording plays in, showing the player's frames: window mode 0 stretches them
 * over the window, 1 keeps their ratio.
 */
public class PlaybackWindowView extends AppCompatImageView {

    public PlaybackWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(int windowMode) {
        setScaleType(windowMode == 1 ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
    }
}
