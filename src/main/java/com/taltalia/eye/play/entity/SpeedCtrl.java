package com.taltalia.eye.play.entity;

/**
 * A playback window's speed: the direction (1 forward, -1 rewind), how many times normal speed, and its label.
 * Normal forward play until changed.
 */
public class SpeedCtrl {
    private final int ctrlType;
    private final int speedTimes;
    private final String label;

    public SpeedCtrl() {
        this(1, 1, "x1");
    }

    public SpeedCtrl(int ctrlType, int speedTimes, String label) {
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
        this.label = label;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public int getSpeedTimes() {
        return speedTimes;
    }

    public String getLabel() {
        return label;
    }

    public boolean isNormalForward() {
        return ctrlType == 1 && speedTimes == 1;
    }
}
