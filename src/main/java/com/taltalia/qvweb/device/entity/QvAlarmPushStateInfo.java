package com.taltalia.qvweb.device.entity;

/** Whether alarm pushes carry their picture/video, and the notice sound. */
public class QvAlarmPushStateInfo {
    private final boolean enable;
    private final String sound;

    public QvAlarmPushStateInfo(boolean enable, String sound) {
        this.enable = enable;
        this.sound = sound;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getSound() {
        return sound;
    }
}
