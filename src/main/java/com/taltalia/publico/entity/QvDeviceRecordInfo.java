/*
 * Read-only holder of one channel's recording state; with no setters or constructor arguments, its
 * four fields stay at zero unless something outside fills them.
 */
package com.taltalia.publico.entity;

/** A channel's recording state as the device reports it. */
public class QvDeviceRecordInfo {
    private int channelNo;
    private long pCamera;
    private int recordState;
    private int recordType;

    public int getChannelNo() {
        return channelNo;
    }

    public long getpCamera() {
        return pCamera;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getRecordType() {
        return recordType;
    }
}
