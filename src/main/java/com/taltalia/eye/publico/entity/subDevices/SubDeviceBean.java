/*
 * Holds the stored fields of one sub-device: the device number and uid it belongs to, its source,
 * code and parent code, id, name, type and sub-type, enable and visibility flags, switch state,
 * auth mode and share strings. It also has spare double, int and string slots that each sub-device
 * type reads in its own way; SubAlarm, for one, keeps its arming mode in intArg1. Equality and
 * hashing rest on a subset of these fields.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.database.DbModel;

import java.util.Objects;

/** The stored fields of a sub-device; the generic arg slots mean what each sub-device type says. */
public class SubDeviceBean extends DbModel {
    /**
     * Backs the overrides of DbModel's getNo and setNo, so the row key lives in this field.
     */
    private Long no;
    private Long deviceNo;
    private String uid;
    private int source;
    private String code;
    private String parentCode;
    private int id;
    private String name;
    private int type;
    private int subType;
    private boolean enable;
    private double doubleArg1;
    private double doubleArg2;
    private double doubleArg3;
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private String ability;
    private boolean visibility;
    private long deviceSwitchState;
    private int authMode;
    /**
     * The three share strings start empty rather than null, unlike the other string fields.
     */
    private String powers = "";
    private String periods = "";
    private String weekdays = "";

    @Override
    public Long getNo() { return no; }
    @Override
    public void setNo(Long no) { this.no = no; }
    public Long getDeviceNo() { return deviceNo; }
    public void setDeviceNo(Long deviceNo) { this.deviceNo = deviceNo; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getParentCode() { return parentCode; }
    public void setParentCode(String parentCode) { this.parentCode = parentCode; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public double getDoubleArg1() { return doubleArg1; }
    public void setDoubleArg1(double v) { this.doubleArg1 = v; }
    public double getDoubleArg2() { return doubleArg2; }
    public void setDoubleArg2(double v) { this.doubleArg2 = v; }
    public double getDoubleArg3() { return doubleArg3; }
    public void setDoubleArg3(double v) { this.doubleArg3 = v; }
    public int getIntArg1() { return intArg1; }
    public void setIntArg1(int v) { this.intArg1 = v; }
    public int getIntArg2() { return intArg2; }
    public void setIntArg2(int v) { this.intArg2 = v; }
    public int getIntArg3() { return intArg3; }
    public void setIntArg3(int v) { this.intArg3 = v; }
    public int getIntArg4() { return intArg4; }
    public void setIntArg4(int v) { this.intArg4 = v; }
    public int getIntArg5() { return intArg5; }
    public void setIntArg5(int v) { this.intArg5 = v; }
    public String getStringArg1() { return stringArg1; }
    public void setStringArg1(String v) { this.stringArg1 = v; }
    public String getStringArg2() { return stringArg2; }
    public void setStringArg2(String v) { this.stringArg2 = v; }
    public String getStringArg3() { return stringArg3; }
    public void setStringArg3(String v) { this.stringArg3 = v; }
    public String getAbility() { return ability; }
    public void setAbility(String ability) { this.ability = ability; }
    public boolean isVisibility() { return visibility; }
    public void setVisibility(boolean visibility) { this.visibility = visibility; }
    public long getDeviceSwitchState() { return deviceSwitchState; }
    public void setDeviceSwitchState(long deviceSwitchState) { this.deviceSwitchState = deviceSwitchState; }
    public int getAuthMode() { return authMode; }
    public void setAuthMode(int authMode) { this.authMode = authMode; }
    public String getPowers() { return powers; }
    public void setPowers(String powers) { this.powers = powers; }
    public String getPeriods() { return periods; }
    public void setPeriods(String periods) { this.periods = periods; }
    public String getWeekdays() { return weekdays; }
    public void setWeekdays(String weekdays) { this.weekdays = weekdays; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubDeviceBean)) return false;
        SubDeviceBean b = (SubDeviceBean) o;
        // Two beans are equal when source, id, type, subType, enable, visibility, uid, code and
        // name all match. The row numbers, arg slots, ability, switch state, auth mode and share
        // strings are ignored, so two copies of one sub-device whose slots differ still compare
        // equal.
        return source == b.source && id == b.id && type == b.type && subType == b.subType
                && enable == b.enable && visibility == b.visibility && Objects.equals(uid, b.uid)
                && Objects.equals(code, b.code) && Objects.equals(name, b.name);
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, so equal beans always hash alike. enable
        // and visibility are left out, which only lets more unequal beans share a hash.
        return Objects.hash(uid, source, code, id, name, type, subType);
    }
}
