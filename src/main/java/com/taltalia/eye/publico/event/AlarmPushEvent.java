package com.taltalia.eye.publico.event;

/** Whether unread pushed alarms are waiting (true) or have been seen in the list (false). */
public class AlarmPushEvent {
    private final boolean hasNewAlarm;

    public AlarmPushEvent(boolean hasNewAlarm) {
        this.hasNewAlarm = hasNewAlarm;
    }

    public boolean isHasNewAlarm() {
        return hasNewAlarm;
    }
}
