package com.taltalia.eye.play.entity;

/** A playback window's speed control: normal forward play until changed. */
public class SpeedCtrl {
    private boolean normalForward = true;

    public boolean isNormalForward() {
        return normalForward;
    }
}
