package com.taltalia.qvweb.device.entity;

/** What a device tells of itself: model, versions and its ability bits. */
public class QvDeviceAllInfo {
    private String model;
    private String version;
    private String devAbility;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDevAbility() { return devAbility; }
    public void setDevAbility(String devAbility) { this.devAbility = devAbility; }
}
