/*
 * Model, view and presenter for listing a door station's unlock QR codes: the model fetches a
 * QvDeviceUnlockQrCodeInfo, and the view shows its codes and a refresh indicator.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

/** The door station's unlock QR codes. */
public interface DeviceUnlockQrCodeContract {
    interface Model extends IDeviceModel {
        void getUnlockQrCode(LoadListener<QvDeviceUnlockQrCodeInfo> listener);
    }

    interface View extends IView {
        void showRefresh(boolean refresh);

        /**
         * The element type is the same one DeviceUnlockQrCodeAdapter draws as rows.
         */
        void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList);
    }

    interface Presenter extends IDevicePresenter {
        void getUnlockQrCode();
    }
}
