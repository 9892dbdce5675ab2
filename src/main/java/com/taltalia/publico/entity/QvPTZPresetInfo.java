package com.taltalia.publico.entity;

/** A PTZ preset as the device lists it: its id and name. */
public class QvPTZPresetInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
