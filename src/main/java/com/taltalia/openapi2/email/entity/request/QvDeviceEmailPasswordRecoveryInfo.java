package com.taltalia.openapi2.email.entity.request;

/** Which device's password to recover, and the e-mail address the recovery goes to. */
public class QvDeviceEmailPasswordRecoveryInfo {
    private final String devId;
    private final String email;

    public QvDeviceEmailPasswordRecoveryInfo(String devId, String email) {
        this.devId = devId;
        this.email = email;
    }

    public String getDevId() { return devId; }
    public String getEmail() { return email; }
}
