/*
 * Imports one HS device into the logged-in account. It copies the device id into umid, along with
 * the name and channel count, into a new QvDevice. It marks the device as the HS cloud type and
 * hands it to QvApi2's bindHsDevice. The listener gets that call's result code, which the
 * presenter treats as success when it is 0.
 */
package com.taltalia.eye.compaths.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.impl.QvApi2;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;

public class SelectImportDeviceModel extends BaseModel implements SelectImportDeviceContract.Model {

    /** Binds the HS device to the logged-in account. */
    @Override
    public void importDevice(ImportDeviceInfo info, SimpleLoadListener listener) {
        QvDevice device = new QvDevice();
        device.setUmid(info.getDevId());
        device.setDevName(info.getDevName());
        device.setChannelNum(info.getChannelNum());
        device.setCloudType(Device.CLOUD_TYPE_HS);
        QvApi2.getInstance().bindHsDevice(device, listener);
    }
}
