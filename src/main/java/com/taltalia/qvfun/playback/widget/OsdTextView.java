package com.taltalia.qvfun.playback.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text the device shows over its video (its channel name or time). */
public class OsdTextView extends AppCompatTextView {

    public OsdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the text back over the video, above what was drawn since. */
    public void init() {
        bringToFront();
    }
}
