/*
 * Loads the device's unlock QR codes through the model and hands the list to the view, with a
 * refresh indicator shown while the request runs.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;

public class DeviceUnlockQrCodePresenter extends BaseDevicePresenter<DeviceUnlockQrCodeContract.Model, DeviceUnlockQrCodeContract.View> implements DeviceUnlockQrCodeContract.Presenter {
    public DeviceUnlockQrCodePresenter(DeviceUnlockQrCodeContract.Model model, DeviceUnlockQrCodeContract.View view) {
        super(model, view);
    }

    @Override
    public void getUnlockQrCode() {
        getV().showRefresh(true);
        getM().getUnlockQrCode(result -> {
            if (!isViewAttached()) return;
            getV().showRefresh(false);

            // Code 0 means success; the view shows any other code.
            if (result.getCode() == 0) {
                getV().showQrCodeList(result.getResult().getQrCodeList());
            } else {
                getV().showResult(result.getCode());
            }
        });
    }


}
