package com.taltalia.eye.device.net.config.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;

public class DeviceAddResetPresenter extends BasePresenter<DeviceAddResetContract.Model, DeviceAddResetContract.View> implements DeviceAddResetContract.Presenter {

    public DeviceAddResetPresenter(DeviceAddResetContract.Model model, DeviceAddResetContract.View view) {
        super(model, view);
    }

    /** The reset hint of the device's category; -100 when the kind is unknown. */
    @Override
    public void init() {
        DeviceAddInfo info = getV().getDeviceAddInfo();
        getM().initData(info, getV().getAddType());
        getV().showHint(info == null || info.getDeviceConfigInfo() == null ? -100 : info.getDeviceConfigInfo().category);
    }

    /**
     * With the phone on a Wi-Fi network the user types that router's password next; without one the
     * device can only be used on its own hotspot (standalone mode).
     */
    @Override
    public void next() {
        if (getM().isPhoneOnWifi()) {
            getV().jumpToInputRouterInfoPage();
        } else {
            getV().showStandaloneModeDialog();
        }
    }

    /** Looks for the device being added among the devices the phone reaches (its hotspot). */
    @Override
    public void searchHotspotDevice() {
        DeviceAddInfo info = getV().getDeviceAddInfo();
        getV().showLoading();
        getM().searchLanDevices(result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess() && info != null) {
                for (QvLanSearchInfo found : result.getResult()) {
                    if (info.getUid() != null && info.getUid().equals(found.getUid())) {
                        getV().showSearchStandaloneDeviceSucceedView(new DeviceLanSearchInfo(found));
                        return;
                    }
                }
            }
            getV().showMessage(R.string.key_device_add_hotspot_not_found);
        });
    }
}
