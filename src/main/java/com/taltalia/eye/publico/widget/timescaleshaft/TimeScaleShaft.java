package com.taltalia.eye.publico.widget.timescaleshaft;

import android.content.Context;
import android.util.AttributeSet;

/** The playback screen's time scale: the time shaft of the day's recordings. */
public class TimeScaleShaft extends TimerShaftBar {
    public TimeScaleShaft(Context context) {
        super(context);
    }

    public TimeScaleShaft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
