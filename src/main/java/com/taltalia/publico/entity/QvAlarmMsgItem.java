/*
 * Carries one alarm message as a serializable bean: identifiers (id, alarmId, devId), channel and
 * sensor details, event and state codes, a time string, source fields, a cloudType and two
 * resource URL strings. Values arrive either through the seventeen-argument constructor or through
 * one setter at a time, and are read back through getters. Nothing is validated, converted or
 * derived; every getter returns the stored value as is.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added later must also be serializable; every current field
 * is a String or an int.
 */
public class QvAlarmMsgItem implements Serializable{
    private String id;
    private String alarmId;
    private String devId;
    /**
     * chNum and the other int fields default to 0 when no value is assigned.
     */
    private int chNum;
    private String chName;
    private int event;
    private String time;
    private int alarmState;
    private String alarmInfo;

    /**
     * msgState, msgSaveType and section are plain ints whose codes are not interpreted anywhere in
     * this class.
     */
    private int msgState;
    private int msgSaveType;
    private int section;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String source;
    private String sourceName;

    /**
     * Starts at 1 under both constructors because neither assigns it; only setCloudType changes
     * it.
     */
    private int cloudType = 1;
    /**
     * resUrl and subResUrl can be set only through their setters; both constructors leave them
     * null.
     */
    private String resUrl;
    private String subResUrl;

    /**
     * Leaves every String null and every int 0, except cloudType, which stays at 1.
     */
    public QvAlarmMsgItem() {
    }
    /**
     * Assigns each argument to the field of the same name in declaration order. cloudType, resUrl
     * and subResUrl are not parameters, so they keep 1, null and null.
     */
    public QvAlarmMsgItem(String id, String alarmId, String devId, int chNum, String chName, int event, String time, int alarmState, String alarmInfo, int msgState, int msgSaveType, int section, int sensorChannel, String sensorId, String sensorName, String source, String sourceName) {
        this.id = id;
        this.alarmId = alarmId;
        this.devId = devId;
        this.chNum = chNum;
        this.chName = chName;
        this.event = event;
        this.time = time;
        this.alarmState = alarmState;
        this.alarmInfo = alarmInfo;
        this.msgState = msgState;
        this.msgSaveType = msgSaveType;
        this.section = section;
        this.sensorChannel = sensorChannel;
        this.sensorId = sensorId;
        this.sensorName = sensorName;
        this.source = source;
        this.sourceName = sourceName;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevId() {
        return devId;
    }

    public int getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getMsgState() {
        return msgState;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getSection() {
        return section;
    }

    public int getSensorChannel() {
        return sensorChannel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSubResUrl() {
        return subResUrl;
    }

    public String getTime() {
        return time;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgSaveType(int msgSaveType) {
        this.msgSaveType = msgSaveType;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSensorChannel(int sensorChannel) {
        this.sensorChannel = sensorChannel;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSubResUrl(String subResUrl) {
        this.subResUrl = subResUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Lists all twenty fields and wraps each String field in single quotes; a null String
        // prints as null inside the quotes.
        return "QvAlarmMsgItem{" +
                "id='" + id + '\'' +
                ", alarmId='" + alarmId + '\'' +
                ", devId='" + devId + '\'' +
                ", chNum=" + chNum +
                ", chName='" + chName + '\'' +
                ", event=" + event +
                ", time='" + time + '\'' +
                ", alarmState=" + alarmState +
                ", alarmInfo='" + alarmInfo + '\'' +
                ", msgState=" + msgState +
                ", msgSaveType=" + msgSaveType +
                ", section=" + section +
                ", sensorChannel=" + sensorChannel +
                ", sensorId='" + sensorId + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", source='" + source + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", cloudType=" + cloudType +
                ", resUrl='" + resUrl + '\'' +
                ", subResUrl='" + subResUrl + '\'' +
                '}';
    }
}
