package com.taltalia.cloud.doorbell;

/** A cloud-doorbell licence of the account: the device it is for and whether it is paid. */
public class QvLicenseInfo {
    private String devId;
    private boolean paid;

    public String getDevId() { return devId; }
    public boolean isPaid() { return paid; }
}
