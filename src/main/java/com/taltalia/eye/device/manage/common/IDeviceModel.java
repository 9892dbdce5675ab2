package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/** A device screen's model, given the screen's device, channel and connect mode. */
public interface IDeviceModel extends IModel {
    void initData(Device device, Channel channel, int deviceConnectMode);
}
