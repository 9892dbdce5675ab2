/*
 * A mutable holder of one device's identity, credentials, addresses, sharing and capability
 * fields, filled through setters. A few methods derive values: cloudType picks the family (2 for
 * isHsDevice, 3 for isLtDevice), and deviceModel marks VSU (3) and IoT (2) devices. getUseIp
 * prefers a resolved address, and getDeviceConfigPassword chooses between the password and the
 * authCode. Two getters build objects on first call and keep them: the ability bits from
 * transparentBasedata, and the channel list from the attachment info. Neither is rebuilt when its
 * source fields change later.
 */
package com.taltalia.publico.entity;

import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.List;

/** A device as the SDK layer and the cloud list describe it. */
public class QvDevice {
    private String umid;
    private int typeOfPwdEncrypted;
    private String pwdExpiredTime;
    private String dataEncodeKey;
    private String type;
    private String devName;
    private String username;
    private String password;
    private String ip;
    private int port;
    private int cgiPort;
    private String authCode;
    private boolean localMode;
    /**
     * Defaults to 1, so a new device is neither HS (2) nor LT (3).
     */
    private int cloudType = 1;
    private int channelNum;
    private int httpPort;
    private int httpsPort;
    private boolean derectMode;
    private String model;
    private String transparentBasedata;
    /**
     * Kept as text, "false" by default, not as a boolean.
     */
    private String isSupportConfig = "false";
    private String ipAddUid;
    private String defaultOutAuthcode;
    /**
     * This field and shareNum, shareLimits and shareState start at -1, so a device never filled in
     * reads -1 here, not 0.
     */
    private int isDefaultOutAuthcode = -1;
    private int shareNum = -1;
    private int shareLimits = -1;
    private String accountId;
    private String memoName;
    private int shareState = -1;
    private String powers;
    private String periods;
    private String weekdays;
    private int deviceModel;
    private int fromShare;
    private String shareMode;
    private int deviceCategory;
    /**
     * Null until set, or until getChannelList builds it from the attachment info.
     */
    private List<Channel> channelList;
    private QvDeviceAttachmentInfo qvDeviceAttachmentInfo;

    /**
     * Starts at -1, while cgiType starts at 0.
     */
    private int cgiScheme = -1;
    private int cgiType;
    private boolean lanConnect;
    private boolean useOldApi;
    private String parsedIp;
    private int protocolType;
    /**
     * Built by the first getQvDeviceAbility call unless setQvDeviceAbility supplies it first.
     */
    private QvDeviceAbility qvDeviceAbility;

    /**
     * All fields keep their defaults: cloudType 1, isSupportConfig "false" and the -1 sharing
     * values.
     */
    public QvDevice() {
    }

    /** A connection-only device: cloud type, credentials and CGI type. */
    public QvDevice(int cloudType, String username, String password, int cgiType) {
        // umid and the addresses stay null, so an ability object built later for this device
        // carries a null uid.
        this.cloudType = cloudType;
        this.username = username;
        this.password = password;
        this.cgiType = cgiType;
    }

    public boolean isLtDevice() {
        // With the default cloudType of 1, this is false.
        return cloudType == 3;
    }

    public boolean isVsuDevice() {
        // deviceModel defaults to 0, so a new device is neither VSU nor IoT.
        return deviceModel == 3;
    }

    /** IoT devices take control commands without a stream connection. */
    public boolean isCanIotControl() {
        return deviceModel == 2;
    }

    public QvDeviceAbility getQvDeviceAbility() {
        // Built once from the current umid and transparentBasedata. Later setUmid or
        // setTransparentBasedata calls do not change it; only setQvDeviceAbility replaces it. With
        // null base data, every ability index reads false.
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility(umid, transparentBasedata);
        }
        return qvDeviceAbility;
    }

    public void setQvDeviceAbility(QvDeviceAbility qvDeviceAbility) { this.qvDeviceAbility = qvDeviceAbility; }
    public int getCgiScheme() { return cgiScheme; }
    public void setCgiScheme(int cgiScheme) { this.cgiScheme = cgiScheme; }
    public int getCgiType() { return cgiType; }
    public void setCgiType(int cgiType) { this.cgiType = cgiType; }
    public boolean isLanConnect() { return lanConnect; }
    public void setLanConnect(boolean lanConnect) { this.lanConnect = lanConnect; }
    public boolean isUseOldApi() { return useOldApi; }
    public void setUseOldApi(boolean useOldApi) { this.useOldApi = useOldApi; }
    /**
     * getUseIp prefers this value over ip when it is non-empty.
     */
    public String getParsedIp() { return parsedIp; }
    public void setParsedIp(String parsedIp) { this.parsedIp = parsedIp; }
    public int getProtocolType() { return protocolType; }
    public void setProtocolType(int protocolType) { this.protocolType = protocolType; }
    public String getDataEncodeKey() { return dataEncodeKey; }
    public void setDataEncodeKey(String dataEncodeKey) { this.dataEncodeKey = dataEncodeKey; }
    public String getPwdExpiredTime() { return pwdExpiredTime; }
    public void setPwdExpiredTime(String pwdExpiredTime) { this.pwdExpiredTime = pwdExpiredTime; }
    public int getTypeOfPwdEncrypted() { return typeOfPwdEncrypted; }
    public void setTypeOfPwdEncrypted(int typeOfPwdEncrypted) { this.typeOfPwdEncrypted = typeOfPwdEncrypted; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /**
     * One video channel, with its number and display name. getChannelList makes these from the
     * video entries of the attachment info.
     */
    public static class Channel {
        private int channelNo;
        private String name;

        public Channel() {
        }

        public Channel(int channelNo, String name) {
            this.channelNo = channelNo;
            this.name = name;
        }

        public int getChannelNo() { return channelNo; }
        public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** The password that opens the device's settings: an HS device's own, else its verify code. */
    public String getDeviceConfigPassword(int type) {
        // The type argument is never read. Only cloudType decides: 2 gives the password, and any
        // other value, including the default 1, gives authCode.
        return isHsDevice() ? password : authCode;
    }

    /** The address to reach the device at: the one its domain resolved to, else its IP. */
    public String getUseIp() {
        // An empty parsedIp counts the same as null: parsedIp "" falls back to ip, while any
        // non-empty parsedIp wins even when ip is set.
        return parsedIp == null || parsedIp.isEmpty() ? ip : parsedIp;
    }

    public boolean isHsDevice() {
        // getDeviceConfigPassword depends on this check.
        return cloudType == 2;
    }

    public String getUmid() { return umid; }
    public void setUmid(String umid) { this.umid = umid; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getCgiPort() { return cgiPort; }
    public void setCgiPort(int cgiPort) { this.cgiPort = cgiPort; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public boolean isLocalMode() { return localMode; }
    public void setLocalMode(boolean localMode) { this.localMode = localMode; }
    public int getCloudType() { return cloudType; }
    public void setCloudType(int cloudType) { this.cloudType = cloudType; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public int getHttpPort() { return httpPort; }
    public void setHttpPort(int httpPort) { this.httpPort = httpPort; }
    public int getHttpsPort() { return httpsPort; }
    public void setHttpsPort(int httpsPort) { this.httpsPort = httpsPort; }
    public boolean isDerectMode() { return derectMode; }
    public void setDerectMode(boolean derectMode) { this.derectMode = derectMode; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getTransparentBasedata() { return transparentBasedata; }
    public void setTransparentBasedata(String transparentBasedata) { this.transparentBasedata = transparentBasedata; }
    public String getIsSupportConfig() { return isSupportConfig; }
    public void setIsSupportConfig(String isSupportConfig) { this.isSupportConfig = isSupportConfig; }
    public String getIpAddUid() { return ipAddUid; }
    public void setIpAddUid(String ipAddUid) { this.ipAddUid = ipAddUid; }
    public String getDefaultOutAuthcode() { return defaultOutAuthcode; }
    public void setDefaultOutAuthcode(String defaultOutAuthcode) { this.defaultOutAuthcode = defaultOutAuthcode; }
    public int getIsDefaultOutAuthcode() { return isDefaultOutAuthcode; }
    public void setIsDefaultOutAuthcode(int isDefaultOutAuthcode) { this.isDefaultOutAuthcode = isDefaultOutAuthcode; }
    public int getShareNum() { return shareNum; }
    public void setShareNum(int shareNum) { this.shareNum = shareNum; }
    public int getShareLimits() { return shareLimits; }
    public void setShareLimits(int shareLimits) { this.shareLimits = shareLimits; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getMemoName() { return memoName; }
    public void setMemoName(String memoName) { this.memoName = memoName; }
    public int getShareState() { return shareState; }
    public void setShareState(int shareState) { this.shareState = shareState; }
    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
    public String getWeekdays() { return weekdays; }
    public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
    public int getDeviceModel() { return deviceModel; }
    public void setDeviceModel(int deviceModel) { this.deviceModel = deviceModel; }
    public int getFromShare() { return fromShare; }
    public void setFromShare(int fromShare) { this.fromShare = fromShare; }
    public String getShareMode() { return shareMode; }
    public void setShareMode(String shareMode) { this.shareMode = shareMode; }
    public int getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(int deviceCategory) { this.deviceCategory = deviceCategory; }
    /** The video channels with their names: as given, else as the cloud lists them with the device's sub-devices. */
    public List<Channel> getChannelList() {
        // Builds the list only when none is stored and the attachment info has a channel list.
        // Otherwise it returns the stored list, which can be null.
        if (channelList == null && qvDeviceAttachmentInfo != null && qvDeviceAttachmentInfo.getChannelList() != null) {
            channelList = new java.util.ArrayList<>();
            for (QvDeviceAttachmentInfo.Channel channel : qvDeviceAttachmentInfo.getChannelList()) {
                // Non-video entries are skipped and order is kept. For example, entries 1 (video),
                // 2 (not video) and 3 (video) give channels 1 and 3 with their names.
                if (channel.isVideo()) channelList.add(new Channel(channel.getId(), channel.getName()));
            }
        }
        // Once built, the list stays, so later changes to the attachment info do not show here.
        return channelList;
    }
    /**
     * Setting null lets the next getChannelList call rebuild the list from the attachment info.
     */
    public void setChannelList(List<Channel> channelList) { this.channelList = channelList; }
    public QvDeviceAttachmentInfo getQvDeviceAttachmentInfo() { return qvDeviceAttachmentInfo; }
    /**
     * Does not clear channelList, so a list already built still wins.
     */
    public void setQvDeviceAttachmentInfo(QvDeviceAttachmentInfo info) { this.qvDeviceAttachmentInfo = info; }
}
