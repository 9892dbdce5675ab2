/*
 * Holds the device-add context, a DeviceAddInfo and an integer add type, for the device-add
 * models; initData sets both at once and the setters can replace either one later, with no checks
 * on the values given.
 */
package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

public abstract class BaseDeviceAddModel extends BaseModel implements IDeviceAddModel {

    private DeviceAddInfo deviceAddInfo;
    private int           addType;

    @Override
    public void initData(DeviceAddInfo deviceAddInfo, int addType) {
        this.deviceAddInfo = deviceAddInfo;
        this.addType = addType;
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }

    public void setDeviceAddInfo(DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }
}
