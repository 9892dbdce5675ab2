/*
 * Answers whether a device supports each app feature by asking QvDeviceAbility for the support
 * status at a fixed position. Record, playback and record download all read the same position, so
 * one bit switches all three on together.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

/** The app's reading of a device's ability bits. */
public class DeviceAbility {
    /**
     * Positions in the device's ability data, each passed to getSupportStatus; they are listed out
     * of numeric order but none is repeated.
     */
    private static final int ABILITY_BATTER = 3;
    private static final int ABILITY_UNLOCK = 41;
    private static final int ABILITY_INDOOR_TALK = 42;
    private static final int ABILITY_ATTACHMENT_INFO = 40;
    private static final int ABILITY_RECORD_DOWNLOAD = 89;
    private static final int ABILITY_WIFI_INFO = 43;
    private static final int ABILITY_TWO_WAY_TALK = 44;
    private static final int ABILITY_SYNC_TIME = 45;
    private static final int ABILITY_ADD_CHANNEL = 46;
    private static final int ABILITY_NO_LOGIN_SHARE = 47;
    private static final int ABILITY_QR_CODE_UNLOCK = 48;
    private static final int ABILITY_ONLY_QR_CODE_UNLOCK = 49;
    private static final int ABILITY_PTZ = 50;

    /**
     * Its name ends in Ability, so AppDatabase's Gson leaves it out whenever a DeviceAbility is
     * written inside a stored model.
     */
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

    public boolean isSupportWifiInfo() {
        return qvDeviceAbility.getSupportStatus(ABILITY_WIFI_INFO);
    }

    public boolean isSupportTwoWayTalk() {
        return qvDeviceAbility.getSupportStatus(ABILITY_TWO_WAY_TALK);
    }

    public boolean isSupportSyncTime() {
        return qvDeviceAbility.getSupportStatus(ABILITY_SYNC_TIME);
    }

    /** The device takes other cameras as its channels. */
    public boolean isSupportAddChannel() {
        return qvDeviceAbility.getSupportStatus(ABILITY_ADD_CHANNEL);
    }

    /** The device keeps video recordings that it serves; one without them keeps pictures. */
    public boolean isSupportRecord() {
        // Same bit as record download.
        return isSupportRecordDownload();
    }

    /** Playback needs recordings the device can serve. */
    public boolean isSupportPlayback() {
        // Same bit as record download, so a device with playback also reports isSupportRecord.
        return isSupportRecordDownload();
    }

    public boolean isSupportPtz() {
        return qvDeviceAbility.getSupportStatus(ABILITY_PTZ);
    }

    public boolean isSupportNoLoginShare() {
        return qvDeviceAbility.getSupportStatus(ABILITY_NO_LOGIN_SHARE);
    }

    public boolean isSupportQrCodeUnlock() {
        return qvDeviceAbility.getSupportStatus(ABILITY_QR_CODE_UNLOCK);
    }

    /** A door station that opens only by QR code: no password, quick or biometric unlock. */
    public boolean isOnlySupportQRCodeUnlock() {
        // This bit is read separately from ABILITY_QR_CODE_UNLOCK; nothing here makes one imply
        // the other.
        return qvDeviceAbility.getSupportStatus(ABILITY_ONLY_QR_CODE_UNLOCK);
    }
}
