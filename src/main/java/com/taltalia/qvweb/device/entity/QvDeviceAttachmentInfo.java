package com.taltalia.qvweb.device.entity;

/** The attachments (sub-devices) of a main device, as the cloud lists them. */
public class QvDeviceAttachmentInfo {
    private String devId;

    public String getDevId() {
        return devId;
    }

    /** One sub-device and whether it is shown. */
    public static class SubDevice {
        private String subDevId;
        private int visible;

        public String getSubDevId() { return subDevId; }
        public void setSubDevId(String subDevId) { this.subDevId = subDevId; }
        public int getVisible() { return visible; }
        public void setVisible(int visible) { this.visible = visible; }
    }
}
