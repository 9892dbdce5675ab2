/*
 * A plain holder of what the app keeps of a device it reached before: its password, data key,
 * password expiry, verify code and ability text, each null until set. No code ties the fields
 * together, so callers read and write each one on its own.
 */
package com.taltalia.publico.entity;

/** What is remembered of a device the app reached before: its secrets and abilities. */
public class QvDeviceCache {
    private String password;
    private String dataEncodeKey;
    private String passwordExpired;
    private String authCode;
    private String abilityInfo;

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public String getPasswordExpired() { return passwordExpired; }
    public void setPasswordExpired(String passwordExpired) { this.passwordExpired = passwordExpired; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getAbilityInfo() { return abilityInfo; }
    public void setAbilityInfo(String abilityInfo) { this.abilityInfo = abilityInfo; }
}
