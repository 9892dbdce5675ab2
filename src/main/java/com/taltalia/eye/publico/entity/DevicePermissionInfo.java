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

    private boolean has(String code) {
        for (String p : permissionInfo.split(",")) {
            if (p.trim().equals(code) || p.trim().equals("9999")) {
                return true;
            }
        }
        return false;
    }

    /** Share permission 5: open the door. */
    public boolean allowUnlock() {
        return has("5");
    }
}
