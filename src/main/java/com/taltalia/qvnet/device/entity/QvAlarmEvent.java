package com.taltalia.qvnet.device.entity;

/** Device data as the device layer passes it on. */
public class QvAlarmEvent {
    private int eventType;

    public int getEventType() {
        return eventType;
    }
}
