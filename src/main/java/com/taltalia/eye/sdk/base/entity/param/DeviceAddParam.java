/*
 * Holds the input for adding a device in one of two shapes, an auth-code device or one with
 * username, password, channel number and transparent data, and builds a QvDevice from it. The
 * isHsDevice flag picks the shape: only the seven-argument constructor or setHsDevice sets it, and
 * convertToQvDevice copies just that shape's fields. addType starts at -1 unless a constructor or
 * setter gives it.
 */
package com.taltalia.eye.sdk.base.entity.param;

import com.taltalia.publico.entity.QvDevice;

public class DeviceAddParam {
    private String devName;
    private String uId;
    private String qv_authCode;
    private String hs_username;
    private String hs_password;
    private int hs_channelNum;
    private String hs_transparentData;
    private boolean isHsDevice = false;
    private int addType = -1;

    public DeviceAddParam(String devName, String uId, String qv_authCode, int addType) {
        this.devName = devName;
        this.uId = uId;
        this.qv_authCode = qv_authCode;
        this.addType = addType;
    }

    /**
     * Leaves devName null and addType at -1, so a device built from this never gets local mode.
     */
    public DeviceAddParam(String uId, String qv_authCode) {
        this.uId = uId;
        this.qv_authCode = qv_authCode;
    }

    public DeviceAddParam(String devName, String uId,
                          String hs_username, String hs_password, int hs_channelNum, String hs_transparentData, int addType) {
        this.devName = devName;
        this.uId = uId;
        this.hs_username = hs_username;
        this.hs_password = hs_password;
        this.hs_channelNum = hs_channelNum;
        this.hs_transparentData = hs_transparentData;
        this.isHsDevice = true;
        this.addType = addType;
    }

    /**
     * Example: new DeviceAddParam("cam", "U1", "code", 5) yields cloud type 1, name "cam", umid
     * "U1", auth code "code" and local mode on. The raw fields are copied, so a null name stays
     * null here although getDevName would give an empty string.
     */
    public QvDevice convertToQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setCloudType(isHsDevice ? 2 : 1);
        qvDevice.setDevName(devName);
        qvDevice.setUmid(uId);
        // Calling setHsDevice(true) on an auth-code instance sends this branch null credentials
        // and channel 0.
        if (isHsDevice) {
            qvDevice.setUsername(hs_username);
            qvDevice.setPassword(hs_password);
            qvDevice.setChannelNum(hs_channelNum);
            qvDevice.setTransparentBasedata(hs_transparentData);
        } else {
            qvDevice.setAuthCode(qv_authCode);
        }
        // add type 5 marks the device as local mode
        if (addType == 5) {
            qvDevice.setLocalMode(true);
        }
        return qvDevice;
    }

    public int getAddType() {
        return addType;
    }

    /**
     * devName, the auth code and uId read as an empty string when null; the hs getters return null
     * as stored.
     */
    public String getDevName() {
        return devName == null ? "" : devName;
    }

    public int getHs_channelNum() {
        return hs_channelNum;
    }

    public String getHs_password() {
        return hs_password;
    }

    public String getHs_transparentData() {
        return hs_transparentData;
    }

    public String getHs_username() {
        return hs_username;
    }

    public String getQv_authCode() {
        return qv_authCode == null ? "" : qv_authCode;
    }

    public String getuId() {
        return uId == null ? "" : uId;
    }

    public boolean isHsDevice() {
        return isHsDevice;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setHsDevice(boolean hsDevice) {
        isHsDevice = hsDevice;
    }

    public void setHs_channelNum(int hs_channelNum) {
        this.hs_channelNum = hs_channelNum;
    }

    public void setHs_password(String hs_password) {
        this.hs_password = hs_password;
    }

    public void setHs_transparentData(String hs_transparentData) {
        this.hs_transparentData = hs_transparentData;
    }

    public void setHs_username(String hs_username) {
        this.hs_username = hs_username;
    }

    public void setQv_authCode(String qv_authCode) {
        this.qv_authCode = qv_authCode;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
