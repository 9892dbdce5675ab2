/*
 * Holds the device, channel and connect mode handed in by initData for subclass device operations,
 * and takes uid from the device's cid.
 */
package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

public abstract class BaseDeviceModel extends BaseModel implements IDeviceModel {
    protected String uid;
    private Device device;
    private Channel channel;
    private int deviceConnectMode;

    @Override
    public void initData(Device mDevice, Channel mChannel, int mDeviceConnectMode) {
        device = mDevice;
        channel = mChannel;
        deviceConnectMode = mDeviceConnectMode;
        // With a null device, uid keeps its previous value, which is null before the first call,
        // while device, channel and mode are still overwritten.
        if (mDevice != null) {
            uid = device.getCid();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public Device getDevice() {
        return device;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }
}
