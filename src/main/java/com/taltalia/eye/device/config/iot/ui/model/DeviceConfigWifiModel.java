/*
 * Forwards the Wi-Fi calls to the QvDeviceSDK.getInstance() object, using the uid field this class
 * inherits. One call lists the networks the device sees, and the other sends an ssid and password.
 * Results arrive only through the listeners passed in.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceConfigWifiModel extends BaseDeviceModel implements DeviceConfigWifiContract.Model {

    @Override
    public void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener) {
        QvDeviceSDK.getInstance().getWifiList(uid, listener);
    }

    @Override
    public void setWifi(String ssid, String password, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setWifiInfo(uid, ssid, password, listener);
    }
}
