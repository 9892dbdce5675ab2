package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvLanSearchInfo;

import java.util.List;

/** Reset the device before its Wi-Fi set-up, or use it on its own hotspot (standalone mode). */
public interface DeviceAddResetContract {
    interface Model extends IDeviceAddModel {
        /** The phone is on a Wi-Fi network (the router the device is to join). */
        boolean isPhoneOnWifi();

        void searchLanDevices(LoadListener<List<QvLanSearchInfo>> listener);
    }

    interface View extends IDeviceAddView {
        void showHint(int type);

        void showStandaloneModeDialog();

        void jumpToInputRouterInfoPage();

        void showChooseConfigWay();

        void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceInfo);
    }

    interface Presenter extends IDeviceAddPresenter {
        void init();

        void next();

        void searchHotspotDevice();
    }
}
