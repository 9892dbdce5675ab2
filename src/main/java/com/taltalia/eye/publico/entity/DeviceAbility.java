package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

/** The app's reading of a device's ability bits. */
public class DeviceAbility {
    private static final int ABILITY_BATTER = 3;
    private static final int ABILITY_UNLOCK = 41;
    private static final int ABILITY_INDOOR_TALK = 42;
    private static final int ABILITY_ATTACHMENT_INFO = 40;
    private static final int ABILITY_RECORD_DOWNLOAD = 89;

    private final QvDeviceAbility qvDeviceAbility;

    /** No ability known yet. */
    public DeviceAbility() {
        this(new QvDeviceAbility("", ""));
    }

    public DeviceAbility(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
    }

    public QvDeviceAbility getQvDeviceAbility() {
        return qvDeviceAbility;
    }

    public boolean isSupportBatter() {
        return qvDeviceAbility.getSupportStatus(ABILITY_BATTER);
    }

    public boolean isSupportAttachmentInfo() {
        return qvDeviceAbility.getSupportStatus(ABILITY_ATTACHMENT_INFO);
    }

    public boolean isSupportRecordDownload() {
        return qvDeviceAbility.getSupportStatus(ABILITY_RECORD_DOWNLOAD);
    }

    public boolean isSupportIndoorTalk() {
        return qvDeviceAbility.getSupportStatus(ABILITY_INDOOR_TALK);
    }

    public boolean isSupportUnlock() {
        return qvDeviceAbility.getSupportStatus(ABILITY_UNLOCK);
    }

    /** The device keeps video recordings that it serves; one without them keeps pictures. */
    public boolean isSupportRecord() {
        return isSupportRecordDownload();
    }

    /** Playback needs recordings the device can serve. */
    public boolean isSupportPlayback() {
        return isSupportRecordDownload();
    }
}
