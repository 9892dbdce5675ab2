/*
 * Changes how one sub-device appears under its parent device: visibility goes through
 * DeviceHelper, and the name goes through QvDeviceSDK by sub-device code.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceShortcutSettingModel extends BaseDeviceModel implements DeviceShortcutSettingContract.Model {

    @Override
    public void setSubDeviceVisibility(SubDevice subDevice, boolean isChecked, SimpleLoadListener listener) {
        // A checked box puts the sub-device's code into the set passed as the unshow set, and an
        // unchecked one passes an empty set. Only this one sub-device is sent, wrapped in a
        // one-element list.
        Set<String> unShowSet = new HashSet<>();
        if (isChecked) {
            unShowSet.add(subDevice.getCode());
        }
        DeviceHelper.getInstance().setSubDeviceVisibility(getDevice(), Collections.singletonList(subDevice), unShowSet, listener);
    }

    @Override
    public void modifyName(SubDevice subDevice, String newName, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setSubDeviceName(uid, subDevice.getCode(), newName, listener);
    }
}
