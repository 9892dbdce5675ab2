/*
 * Mutable account bean: the constructor holds the credentials and profile used to log in or
 * register, and id, guest flag and share details are set afterwards. Request builders read it
 * through getters, and UserAuthReq.put drops nulls, so an unset field is left out of the request.
 */
package com.taltalia.qvweb.publico.entity;

/** A cloud account as the SDK sends and keeps it: credentials, session token and profile. */
public class QvUser {
    private String id;
    private String account;
    /**
     * Sent as held by the login and register builders; nothing here encodes it.
     */
    private String pwd;
    /**
     * An int, so login always sends it, as 0 when it was never set.
     */
    private int type;
    private String authCode;
    private String nickName;
    /**
     * authorizeTokenLogin sends this in place of pwd.
     */
    private String token;
    private String email;
    private String mobile;
    /**
     * Boxed so it can be null, in which case registration omits regionId; the setter takes an int,
     * so once set it cannot be reset to null.
     */
    private Integer ipRegionId;
    private int isGuest;
    /** Of a share: this account's remark for the user, and what the share grants and its state (0 waits for acceptance). */
    private String memoName;
    private String powers;
    private String periods;
    private String weekdays;
    private String shareMode;
    /**
     * Starts at -1, which differs from the 0 that marks a share awaiting acceptance, so a user not
     * read from a share never looks pending.
     */
    private int shareStatus = -1;
    /** Of a share of some sub-devices: those it covers (null when it covers the whole device). */
    private java.util.List<com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo.SubDevice> subDevices;

    public QvUser() {
    }

    /**
     * Leaves id, isGuest at 0 and every share field unset, with shareStatus at -1.
     */
    public QvUser(String account, String pwd, int type, String authCode, String nickName, String token,
                  String email, String mobile, Integer ipRegionId) {
        this.account = account;
        this.pwd = pwd;
        this.type = type;
        this.authCode = authCode;
        this.nickName = nickName;
        this.token = token;
        this.email = email;
        this.mobile = mobile;
        this.ipRegionId = ipRegionId;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getEmail() { return email; }
    public String getMobile() { return mobile; }
    public Integer getIpRegionId() { return ipRegionId; }
    public void setIpRegionId(int ipRegionId) { this.ipRegionId = ipRegionId; }
    public int getIsGuest() { return isGuest; }
    public void setIsGuest(int isGuest) { this.isGuest = isGuest; }

    public String getMemoName() { return memoName; }
    public void setMemoName(String memoName) { this.memoName = memoName; }
    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
    public String getWeekdays() { return weekdays; }
    public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
    public String getShareMode() { return shareMode; }
    public void setShareMode(String shareMode) { this.shareMode = shareMode; }
    public int getShareStatus() { return shareStatus; }
    public void setShareStatus(int shareStatus) { this.shareStatus = shareStatus; }
    public java.util.List<com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo.SubDevice> getSubDevices() { return subDevices; }
}
