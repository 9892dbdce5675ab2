/*
 * Holds what the add and delete flows need about one device: its name, uid, auth code, cloud type,
 * how it was added, and its account and limits. A card starts either from a name, uid and auth
 * code, or from a Device, which also copies the cloud type, IP flag, user name and channel count.
 * The remaining fields are set afterwards through setters.
 */
package com.taltalia.eye.device.manage.entity.card;

import com.taltalia.eye.publico.entity.Device;

/** A device as the add and delete flows pass it to the SDK layer. */
public class DeviceCard {
    private String devName;
    private String uId;
    /**
     * Defaults to the QV cloud, so a card built from just a name, uid and code reports
     * isQvCloudDevice true.
     */
    private int cloudType = Device.CLOUD_TYPE_QV;
    private boolean ipAdd;
    private String outAuthCode;
    private String username;
    private int previewStream;
    private int playbackStream;
    private int channelNum;
    private String resetCode;
    private String qvDeviceCid;
    /**
     * Boxed Boolean, so besides true and false it stays null until set.
     */
    private Boolean supportWeekBind;
    private boolean upperLimit;
    /** Added by IP: the device's port and kind (device category). */
    private int port;
    private int deviceCategory;

    public DeviceCard(String devName, String uId, String outAuthCode) {
        this.devName = devName;
        this.uId = uId;
        this.outAuthCode = outAuthCode;
    }

    /**
     * The port, device category, reset code, QV cid, week-bind support and upper limit are not
     * copied from the Device, so they keep their defaults.
     */
    public DeviceCard(Device device) {
        this(device.getDeviceName(), device.getCid(), device.getAuthCode());
        this.cloudType = device.getCloudType();
        this.ipAdd = device.isIpAdd();
        this.username = device.getDevUserName();
        this.channelNum = device.getChannelNum();
    }

    public String getDevName() { return devName; }
    public String getuId() { return uId; }
    /**
     * A cloud type other than QV or HS answers false to both checks.
     */
    public boolean isQvCloudDevice() { return cloudType == Device.CLOUD_TYPE_QV; }
    public boolean isHsCloudDevice() { return cloudType == Device.CLOUD_TYPE_HS; }
    public boolean isIpAdd() { return ipAdd; }
    public void setIpAdd(boolean ipAdd) { this.ipAdd = ipAdd; }
    public String getOutAuthCode() { return outAuthCode; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public int getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(int deviceCategory) { this.deviceCategory = deviceCategory; }
    public int getPreviewStream() { return previewStream; }
    public int getPlaybackStream() { return playbackStream; }
    public int getChannelNum() { return channelNum; }
    public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
    public String getResetCode() { return resetCode; }
    public void setResetCode(String resetCode) { this.resetCode = resetCode; }
    public String getQvDeviceCid() { return qvDeviceCid; }
    public void setQvDeviceCid(String qvDeviceCid) { this.qvDeviceCid = qvDeviceCid; }
    public Boolean getSupportWeekBind() { return supportWeekBind; }
    public void setSupportWeekBind(Boolean supportWeekBind) { this.supportWeekBind = supportWeekBind; }
    public boolean isUpperLimit() { return upperLimit; }
    public void setUpperLimit(boolean upperLimit) { this.upperLimit = upperLimit; }
}
