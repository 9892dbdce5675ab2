/*
 * A local database row for an IP-added device, holding its address, verify code, ability text,
 * category and the cloud uid tied to it. QvDeviceBean_Table finds rows by umid, and creates them
 * with umid and ip filled in.
 */
package com.taltalia.publico.db.entity;

import com.taltalia.eye.publico.database.DbModel;

/** What the SDK layer stores of an IP-added device. */
public class QvDeviceBean extends DbModel {
    /**
     * The row key overriding DbModel's. It is boxed, so a bean not yet saved can hold null.
     */
    private Long no;
    private String umid;
    private String ip;
    private String authCode;
    private String abilityInfo;
    private int deviceCategory;
    /**
     * QvDeviceBean_Table.getUid reads this value.
     */
    private String ipAddUid;

    @Override
    public Long getNo() { return no; }
    @Override
    public void setNo(Long no) { this.no = no; }
    public String getUmid() { return umid; }
    public void setUmid(String umid) { this.umid = umid; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getAbilityInfo() { return abilityInfo; }
    public void setAbilityInfo(String abilityInfo) { this.abilityInfo = abilityInfo; }
    public int getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(int deviceCategory) { this.deviceCategory = deviceCategory; }
    public String getIpAddUid() { return ipAddUid; }
    public void setIpAddUid(String ipAddUid) { this.ipAddUid = ipAddUid; }
}
