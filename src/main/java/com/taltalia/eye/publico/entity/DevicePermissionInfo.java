package com.taltalia.eye.publico.entity;

/** The permission codes a (shared) device or channel grants, comma separated; "9999" grants all. */
public class DevicePermissionInfo {
    private final String permissionInfo;

    public DevicePermissionInfo(String permissionInfo) {
        this.permissionInfo = permissionInfo == null ? "" : permissionInfo;
    }

    public String getPermissionInfo() {
        return permissionInfo;
    }
}
