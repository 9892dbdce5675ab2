/*
 * Holds one channel's recording status: the channel number, a camera value kept as a long, whether
 * recording is on, and which kind of recording it is, using the int constants declared below. An
 * instance is built either from explicit values or by copying each field from a
 * QvDeviceRecordInfo, and the setters let later code change any field in place.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.publico.entity.QvDeviceRecordInfo;

public class ChannelRecordInfo {

    /**
     * 计划/定时录像
     */
    public static final int RECORD_TYPE_TIMER = 0;

    /**
     * 警报录像
     */
    public static final int RECORD_TYPE_ALARM = 1;

    /**
     * 手动录像
     */
    public static final int RECORD_TYPE_MANUAL = 4;

    /**
     * 关闭录像
     */
    public static final int RECORD_STATE_CLOSE = 0;

    /**
     * 开启录像
     */
    public static final int RECORD_STATE_OPEN = 1;

    /**
     * 没录像
     */
    public static final int RECORD_TYPE_NO_RECORD = -1;

    private int channelNo;          //通道号
    private long pCamera;           //监控摄像头
    private int recordState;        //RECORD_STATE_CLOSE or RECORD_STATE_OPEN
    /**
     * The class also declares RECORD_TYPE_NO_RECORD (-1) for this field, and nothing here checks
     * that a value passed in matches one of the declared constants.
     */
    private int recordType;         //RECORD_TYPE_TIMER or RECORD_TYPE_ALARM or RECORD_TYPE_MANUAL

    public ChannelRecordInfo(int channelNo, long pCamera, int recordState, int recordType) {
        this.channelNo = channelNo;
        this.pCamera = pCamera;
        this.recordState = recordState;
        this.recordType = recordType;
    }

    public ChannelRecordInfo(QvDeviceRecordInfo info) {
        // A null source returns early and leaves every field at Java's default of 0. That reads as
        // channel 0, RECORD_STATE_CLOSE and RECORD_TYPE_TIMER, not as RECORD_TYPE_NO_RECORD.
        if (info == null) return;
        this.recordState = info.getRecordState();
        this.recordType = info.getRecordType();
        this.channelNo = info.getChannelNo();
        this.pCamera = info.getpCamera();
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getpCamera() {
        return pCamera;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setRecordState(int recordState) {
        this.recordState = recordState;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setpCamera(long pCamera) {
        this.pCamera = pCamera;
    }

    @Override
    public String toString() {
        return "ChannelRecordInfo{" +
                "channelNo=" + channelNo +
                ", pCamera=" + pCamera +
                ", recordState=" + recordState +
                ", recordType=" + recordType +
                '}';
    }
}
