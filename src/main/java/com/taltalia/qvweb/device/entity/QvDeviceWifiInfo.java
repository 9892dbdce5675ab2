package com.taltalia.qvweb.device.entity;

/** A Wi-Fi network that a device sees: its name, whether it needs a password, its signal, and whether the device is on it. */
public class QvDeviceWifiInfo {
    private String ssid;
    private boolean encrypt;
    private int signal;
    private boolean connected;

    public String getSsid() { return ssid; }
    public boolean isEncrypt() { return encrypt; }
    public int getSignal() { return signal; }
    public boolean isConnected() { return connected; }

    @Override
    public String toString() {
        return ssid + (encrypt ? " (encrypted)" : "") + " signal " + signal;
    }
}
