package com.taltalia.qvweb.device.entity;

/** Device data as the device layer passes it on. */
public class QvAlarmVoiceInfo {
    /** Channel, the command (3 delete, 5 add a custom ring, 6 select), the file name and the Base64 PCM of an added ring. */
    public int id;
    public int ctrl;
    public String name;
    public String whistle;
}
