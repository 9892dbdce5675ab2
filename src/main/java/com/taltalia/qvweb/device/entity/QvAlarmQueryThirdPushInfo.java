package com.taltalia.qvweb.device.entity;

/** Whether the device pushes its alarms to a third-party platform. */
public class QvAlarmQueryThirdPushInfo {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
