package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/** The model of a device screen: it is given the screen's device, channel and connect mode. */
public interface IDeviceModel extends IModel {
    void initData(Device device, Channel channel, int deviceConnectMode);
}
