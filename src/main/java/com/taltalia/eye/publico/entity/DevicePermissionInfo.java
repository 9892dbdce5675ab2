package com.taltalia.eye.publico.entity;

/** The permission codes a (shared) device or channel grants, comma separated; "9999" grants all. */
public class DevicePermissionInfo {
    private final String permissionInfo;

    public DevicePermissionInfo(String permissionInfo) {
        this.permissionInfo = permissionInfo == null ? "" : permissionInfo;
    }

    /** The codes as given; all ("9999") as the codes that the app checks: 1 preview, 2 playback, 4 alarm push, 5 unlock. */
    public String getPermissionInfo() {
        return has("9999") ? "1,2,4,5" : permissionInfo;
    }


    /** Share permission 5: open the door. */
    public boolean allowUnlock() {
        return has("5");
    }

    /** Live preview: code "1" (or "9999", all). */
    public boolean allowPreview() {
        return has("1");
    }

    /** Playback of recordings: code "2" (or "9999", all). */
    public boolean allowPlayback() {
        return has("2");
    }

    private boolean has(String code) {
        java.util.List<String> codes = java.util.Arrays.asList(permissionInfo.split(","));
        return codes.contains("9999") || codes.contains(code);
    }
}
