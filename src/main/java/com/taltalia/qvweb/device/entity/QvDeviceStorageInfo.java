package com.taltalia.qvweb.device.entity;

/** Device data as the device layer passes it on. */
public class QvDeviceStorageInfo {
    public java.util.List<Hdd> hddList;

    public static class Hdd {
        public String diskId;
        public String name;
        public String status;
        public String attributes;
        public String type;
        public String groupId;
        public long free;
        public long total;
    }
}
