/*
 * Stores a device's battery level and low-power flag as a DbModel, found again by uid through
 * AppDatabase.getBatterInfo.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.database.DbModel;

/** Battery state of a battery device, stored by uid. */
public class DeviceBatterInfo extends DbModel {
    private Long no;
    private String uid;
    /**
     * -1 marks a level not known yet, which is distinct from an empty battery at 0.
     */
    private int level = -1;
    private boolean lowPower;

    @Override
    public Long getNo() { return no; }
    @Override
    public void setNo(Long no) { this.no = no; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public boolean isLowPower() { return lowPower; }
    public void setLowPower(boolean lowPower) { this.lowPower = lowPower; }
}
