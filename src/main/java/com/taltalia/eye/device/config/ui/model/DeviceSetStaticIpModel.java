/*
 * Writes and reads a device's network settings through QvDeviceSDK and keeps the device's cached
 * QvNetworkConfigInfo in step with the results the SDK reports.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model {

    @Override
    public void setDeviceNetworkSetting(QvNetworkConfigInfo data, int netCardIndex, String mode, SimpleLoadListener listener) {
        // Mode "vsu" writes to the chosen network card; any other mode sends the config without a
        // card index.
        if (mode.equals("vsu")) {
            QvDeviceSDK.getInstance().setNetworkConfiguration(uid, netCardIndex, data, result -> blockModel(data, result, listener));
        } else {
            QvDeviceSDK.getInstance().setNetworkConfigEx(uid, data, result -> blockModel(data, result, listener));
        }
    }

    private void blockModel(QvNetworkConfigInfo data, int result, SimpleLoadListener listener) {
        // Only a result of 0 updates the cache, but the listener gets every result, success or
        // not.
        if (result == 0) getDevice().setNetworkConfigInfo(data);
        listener.onResult(result);
    }

    @Override
    public void getDeviceNetworkSetting(int netCardIndex, String mode, LoadListener<List<QvNetworkConfigInfo>> listener) {
        QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, mode, result -> {
            if (result.retSuccess()) {
                // netCardIndex is 1-based: card 1 reads list element 0, card 2 element 1.
                getDevice().setNetworkConfigInfo(result.getResult().get(netCardIndex-1));
            }
            listener.onResult(result);
        });
    }
}
