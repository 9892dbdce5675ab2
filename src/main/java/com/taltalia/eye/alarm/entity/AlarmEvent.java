package com.taltalia.eye.alarm.entity;

/** An alarm event type and the name shown for it. */
public class AlarmEvent {
    private final int eventType;
    private final String name;

    public AlarmEvent(int eventType, String name) {
        this.eventType = eventType;
        this.name = name;
    }

    public int getEventType() {
        return eventType;
    }

    public String getName() {
        return name;
    }
}
