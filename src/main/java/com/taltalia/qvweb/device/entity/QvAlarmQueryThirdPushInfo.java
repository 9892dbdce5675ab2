package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * Whether the device pushes its alarms to a third-party platform, and where it pushes them besides the app:
 * one entry per third-party service, each on or off.
 */
public class QvAlarmQueryThirdPushInfo {
    private boolean enable;
    private List<Push> pushList;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<Push> getPushList() { return pushList; }

    public static class Push {
        private String name;
        private boolean enable;

        public String getName() { return name; }
        public boolean isEnable() { return enable; }
        public void setEnable(boolean enable) { this.enable = enable; }
    }
}
