/*
 * Describes one recording search: media and record type, stream, channel, sub-device code, a time
 * window and an optional alarm item. Fields are public as well as behind getters, so callers may
 * set them either way. newInstance produces a separate object whose time fields come from
 * QvDateTime.newInstance, so a search can be altered without touching the one it was copied from.
 */
package com.taltalia.qvplayer.publico.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

import java.io.Serializable;

public class QvSearchParam implements Serializable {
	/**
	 * Record type values. With the no-argument constructor recordType stays 0, which matches
	 * QV_REC_TIMER.
	 */
	public static final int QV_REC_ALL = 0xFF;
	public static final int QV_REC_TIMER = 0x00;						//定时录像
	public static final int QV_REC_MANUAL = 0x01;          				//手动录像
	public static final int QV_REC_EVENT = 0x02;						//事件录像

	/**
	 * mediaType, recordType, streamType and chNo keep whatever the constructor or setters gave
	 * them, and nothing in this class checks their range.
	 */
	public int mediaType;
	public int recordType;              		// 录像类型
	public int streamType;              		// 码流类型
	public int chNo;                   			// 通道号
	private String subCode;               		// 子设备SubCode
	public QvDateTime startTime;       			// 开始时间
	public QvDateTime endTime;         			// 结束时间

	private QvAlarmMsgItem alarmInfo = null;

	public QvSearchParam() {

	}

	/**
	 * subCode and alarmInfo are assigned by reference, so the copy and the source share the same
	 * alarm item object. A null start or end time stays null in the copy.
	 */
	public QvSearchParam newInstance() {
		QvSearchParam searchParam = new QvSearchParam();
		searchParam.mediaType = mediaType;
		searchParam.recordType = recordType;
		searchParam.streamType = streamType;
		searchParam.chNo = chNo;
		if (startTime != null) {
			searchParam.startTime = startTime.newInstance();
		}
		if (endTime != null) {
			searchParam.endTime = endTime.newInstance();
		}
		if (subCode != null) {
			searchParam.subCode = subCode;
		}
		if (alarmInfo != null) {
			searchParam.alarmInfo = alarmInfo;
		}
		return searchParam;
	}


	/**
	 * Delegates with streamType fixed at 1.
	 */
	public QvSearchParam(int mediaType, int recordType, int chNo, QvDateTime startTime,
						 QvDateTime endTime) {
		this(mediaType, recordType, 1, chNo, startTime, endTime);
	}

	public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime startTime,
						 QvDateTime endTime) {
		this.mediaType = mediaType;
		this.recordType = recordType;
		this.streamType = streamType;
		this.chNo = chNo;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/**
	 * endTime is left null by this constructor, so callers of getEndTime must handle null.
	 */
	public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime startTime) {
		this.mediaType = mediaType;
		this.recordType = recordType;
		this.streamType = streamType;
		this.chNo = chNo;
		this.startTime = startTime;
	}

	public QvAlarmMsgItem getAlarmInfo() {
		return alarmInfo;
	}

	public int getChNo() {
		return chNo;
	}

	public QvDateTime getEndTime() {
		return endTime;
	}

	public int getMediaType() {
		return mediaType;
	}

	public int getRecordType() {
		return recordType;
	}

	public QvDateTime getStartTime() {
		return startTime;
	}

	public int getStreamType() {
		return streamType;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setAlarmInfo(QvAlarmMsgItem alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	public void setChNo(int chNo) {
		this.chNo = chNo;
	}

	public void setEndTime(QvDateTime endTime) {
		this.endTime = endTime;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setStartTime(QvDateTime startTime) {
		this.startTime = startTime;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	@Override
	public String toString() {
		// alarmInfo is not included in this text.
		return "QvSearchParam{" +
				"mediaType=" + mediaType +
				", recordType=" + recordType +
				", streamType=" + streamType +
				", chNo=" + chNo +
				", subCode='" + subCode + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				'}';
	}
}
