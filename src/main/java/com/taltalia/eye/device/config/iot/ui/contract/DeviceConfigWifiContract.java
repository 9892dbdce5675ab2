package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

/** Switches the device to another Wi-Fi network. */
public interface DeviceConfigWifiContract {
    interface Model extends IDeviceModel {
        void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener);

        void setWifi(String ssid, String password, SimpleLoadListener listener);
    }

    interface View extends IView {
        /** The network the device is on (empty: none), its signal and whether it is encrypted. */
        void showCurrentStatus(String ssid, int signLevel, Boolean isEncrypt);

        void showSetWifiSuccess();

        void showRefresh(boolean isRefresh);

        void showWifiList(List<QvDeviceWifiInfo> listData);
    }

    interface Presenter extends IDevicePresenter {
        void setWifi(String ssid, String password);

        void getWifiList();
    }
}
