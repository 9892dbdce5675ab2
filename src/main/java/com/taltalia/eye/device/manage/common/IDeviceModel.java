package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/** A model of one device screen: told which device, channel and connection mode it works on. */
public interface IDeviceModel extends IModel {
    void initData(Device device, Channel channel, int deviceConnectMode);
}
