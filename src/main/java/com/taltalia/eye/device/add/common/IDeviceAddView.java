package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/** A device-add screen: the add info and add type it carries. */
public interface IDeviceAddView extends IView {
    DeviceAddInfo getDeviceAddInfo();

    int getAddType();
}
