/*
 * Carries the state of a device being added from screen to screen as a Parcelable. A
 * DeviceLanSearchInfo seeds the uid, address and port. Later steps add the auth code, passwords
 * and config through setters. writeToParcel and the Parcel constructor move every field across an
 * intent in one fixed order.
 */
package com.taltalia.eye.device.add.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;

/**
 * What the add flow knows of the device being added, passed from screen to screen: its type (5 = found
 * on its own hotspot, added by address in local mode), uid, address, auth code, hotspot password, the
 * router's Wi-Fi (targetName and its password) and how this kind is set up.
 */
public class DeviceAddInfo implements Parcelable {
    private int type;
    private String uid;
    private String ip;
    private int port;
    private boolean localMode;
    private String authCode;
    private String apPassword;
    private String targetName;
    private String targetPassword;
    private DeviceConfigInfo deviceConfigInfo;
    /** The kind of device (its type name), for a device set up again. */
    private String deviceType;

    public DeviceAddInfo() {
    }

    /**
     * Copies only uid, ip and port from the search result; authCode, both passwords,
     * deviceConfigInfo and deviceType stay null until set. ip, port and localMode have no setters,
     * so in this class they come only from here or from a parcel.
     */
    public DeviceAddInfo(int type, DeviceLanSearchInfo info, boolean localMode) {
        this.type = type;
        this.uid = info.getUid();
        this.ip = info.getIp();
        this.port = info.getPort();
        this.localMode = localMode;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * one side only shifts every later read and corrupts the object.
     */
    protected DeviceAddInfo(Parcel in) {
        type = in.readInt();
        uid = in.readString();
        ip = in.readString();
        port = in.readInt();
        // The boolean travels as a single byte, 1 or 0, matching writeByte on the write side.
        localMode = in.readByte() != 0;
        authCode = in.readString();
        apPassword = in.readString();
        targetName = in.readString();
        targetPassword = in.readString();
        // DeviceConfigInfo's own class loader is passed so that its Parcelable creator can be
        // found; a null written for it reads back as null.
        deviceConfigInfo = in.readParcelable(DeviceConfigInfo.class.getClassLoader());
        deviceType = in.readString();
    }

    public static final Creator<DeviceAddInfo> CREATOR = new Creator<DeviceAddInfo>() {
        @Override
        public DeviceAddInfo createFromParcel(Parcel in) {
            return new DeviceAddInfo(in);
        }

        @Override
        public DeviceAddInfo[] newArray(int size) {
            return new DeviceAddInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(uid);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeByte((byte) (localMode ? 1 : 0));
        dest.writeString(authCode);
        dest.writeString(apPassword);
        dest.writeString(targetName);
        dest.writeString(targetPassword);
        dest.writeParcelable(deviceConfigInfo, flags);
        dest.writeString(deviceType);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /**
     * This overload sets the deviceType string, not the int type, so setType(5) and setType("x")
     * change different fields.
     */
    public void setType(String deviceType) { this.deviceType = deviceType; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getIp() { return ip; }
    public int getPort() { return port; }
    public boolean isLocalMode() { return localMode; }
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getApPassword() { return apPassword; }
    public void setApPassword(String apPassword) { this.apPassword = apPassword; }
    public String getTargetName() { return targetName; }
    public void setTargetName(String targetName) { this.targetName = targetName; }
    public String getTargetPassword() { return targetPassword; }
    public void setTargetPassword(String targetPassword) { this.targetPassword = targetPassword; }
    public DeviceConfigInfo getDeviceConfigInfo() { return deviceConfigInfo; }
    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) { this.deviceConfigInfo = deviceConfigInfo; }
}
