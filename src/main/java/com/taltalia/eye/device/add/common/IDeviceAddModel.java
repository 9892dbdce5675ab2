package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/** A device-add presenter's model, given the screen's add info and add type. */
public interface IDeviceAddModel extends IModel {
    void initData(DeviceAddInfo deviceAddInfo, int addType);
}
