/*
 * Fetches the detail screen's data. Upgrade status goes through DeviceManagerHelper, which is
 * given the device object. Network configuration and full device info go through QvDeviceSDK,
 * which is given the device uid.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvfun.device_setting.manage.common.DeviceManagerHelper;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceDetailContract;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.List;

public class DeviceDetailModel extends BaseDeviceModel implements DeviceDetailContract.Model {

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        // This call passes the whole device object, unlike the other two, which pass only the uid.
        DeviceManagerHelper.getUpgradeStatus(getDevice(), listener);
    }

    @Override
    public void getNetworkConfig(LoadListener<List<QvNetworkConfigInfo>> listener) {
        // The type string depends only on the device model: 3 gives "vsu", and any other value,
        // such as 1, gives "ipc".
        QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, getDevice().getDeviceModel() == 3 ? "vsu" : "ipc", listener);
    }

    @Override
    public void getDeviceAllInfo(LoadListener<QvDeviceAllInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(uid, listener);
    }
}
