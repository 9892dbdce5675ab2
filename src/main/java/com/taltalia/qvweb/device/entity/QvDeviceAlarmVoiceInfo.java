package com.taltalia.qvweb.device.entity;

/** Device data as the device layer passes it on. */
public class QvDeviceAlarmVoiceInfo {
    public long freespace;
    public int filenum;
    public int filemax;
    public int namemax;
    public String alarmlink;
    public java.util.List<File> fileList;

    public static class File {
        public String name;
        public boolean readonly;
    }
}
