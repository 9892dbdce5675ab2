package com.taltalia.eye.publico.widget.pickerview.bean;

/** One time zone of the picker: its place in the list, its shown name and the device's form ("UTC+08:00"). */
public class TimeZoneBean {
    private final int id;
    private final String name;
    private final String value;

    public TimeZoneBean(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
