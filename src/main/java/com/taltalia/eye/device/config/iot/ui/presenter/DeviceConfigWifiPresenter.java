/*
 * Drives the device Wi-Fi screen. getWifiList turns the model's list into a status line for the
 * connected network plus the full list, and hands both to the view. setWifi sends new credentials
 * through the base presenter's listener helper and tells the view once the model reports success.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

/** Lists the networks the device sees, marks the one it is on, and switches it to another. */
public class DeviceConfigWifiPresenter extends BaseDevicePresenter<DeviceConfigWifiContract.Model, DeviceConfigWifiContract.View>
        implements DeviceConfigWifiContract.Presenter {

    public DeviceConfigWifiPresenter(DeviceConfigWifiContract.Model model, DeviceConfigWifiContract.View view) {
        super(model, view);
    }

    @Override
    public void getWifiList() {
        getV().showRefresh(true);
        getM().getWifiList(getLoadListener(result -> {
            // The refresh indicator is cleared before the result is checked, so it stops on
            // failure as well as on success.
            getV().showRefresh(false);
            if (!result.retSuccess() || result.getResult() == null) {
                getV().showResult(result.getCode());
                return;
            }
            // The status is reset to empty first, so it stays empty when no entry is connected; if
            // several entries report connected, the last one in the list is shown.
            getV().showCurrentStatus("", 0, null);
            for (QvDeviceWifiInfo info : result.getResult()) {
                if (info.isConnected()) {
                    getV().showCurrentStatus(info.getSsid(), info.getSignal(), info.isEncrypt());
                }
            }
            getV().showWifiList(result.getResult());
        }));
    }

    @Override
    public void setWifi(String ssid, String password) {
        getV().showLoading();
        getM().setWifi(ssid, password, getSuccessSimpleLoadListener(getV(), code -> getV().showSetWifiSuccess()));
    }
}
