package com.taltalia.eye.device.add.entity;

/** A device's QR code content: model (m) and cloud uid (u). */
public class DeviceQrCodeV2 {
    private String m;
    private String u;

    public String getM() { return m; }
    public void setM(String m) { this.m = m; }
    public String getU() { return u; }
    public void setU(String u) { this.u = u; }
}
