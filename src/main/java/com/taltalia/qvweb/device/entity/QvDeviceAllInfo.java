package com.taltalia.qvweb.device.entity;

/**
 * What a device tells of itself: model, versions and its ability bits; an IoT camera also tells the
 * state of its switches (a null one is a switch it lacks).
 */
public class QvDeviceAllInfo {
    private String model;
    private String version;
    private String devAbility;
    private Boolean videoSwitch;
    private Boolean videoFlip;
    private Boolean led;
    /** 0 night, 1 daylight, 2 automatic. */
    private Integer infraredMode;
    /** Whether its speaker's volume can be set. */
    private Boolean volume;
    /** Whether it keeps a daylight-saving rule. */
    private Boolean summerTime;
    /** Whether a door station's unlock time can be set. */
    private Boolean lockTime;
    /** Its SD card: 0 working, another value a fault; null without a card. */
    private Integer sdCard;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDevAbility() { return devAbility; }
    public void setDevAbility(String devAbility) { this.devAbility = devAbility; }
    public Boolean getVideoSwitch() { return videoSwitch; }
    public void setVideoSwitch(Boolean videoSwitch) { this.videoSwitch = videoSwitch; }
    public Boolean getVideoFlip() { return videoFlip; }
    public void setVideoFlip(Boolean videoFlip) { this.videoFlip = videoFlip; }
    public Boolean getLed() { return led; }
    public void setLed(Boolean led) { this.led = led; }
    public Integer getInfraredMode() { return infraredMode; }
    public void setInfraredMode(Integer infraredMode) { this.infraredMode = infraredMode; }
    public Boolean getVolume() { return volume; }
    public Boolean getSummerTime() { return summerTime; }
    public Boolean getLockTime() { return lockTime; }
    public Integer getSdCard() { return sdCard; }
}
