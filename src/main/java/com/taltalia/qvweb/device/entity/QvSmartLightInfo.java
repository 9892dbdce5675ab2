package com.taltalia.qvweb.device.entity;

/** A smart light of a device: its code, on or off, and its mode and brightness when set. */
public class QvSmartLightInfo {
    private String code;
    private boolean on;
    private Integer mode;
    private Integer brightness;

    public QvSmartLightInfo(String code, boolean on, Integer mode, Integer brightness) {
        this.code = code;
        this.on = on;
        this.mode = mode;
        this.brightness = brightness;
    }

    public String getCode() { return code; }
    public boolean isOn() { return on; }
    public Integer getMode() { return mode; }
    public Integer getBrightness() { return brightness; }
}
