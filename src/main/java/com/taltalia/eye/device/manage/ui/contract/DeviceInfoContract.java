/*
 * Declares the three sides of the device details screen. The view shows the device and reports
 * success, the presenter takes one edit at a time, and the model performs each edit. Model calls
 * either return an Observable of AppComResult or report through a load listener.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

/** A device's details: its name, address and credentials, edited one by one, and its removal. */
public interface DeviceInfoContract {

    interface View extends IView {
        void showDevice(Device device);

        void showModifySuccess();

        /**
         * Called after a delete succeeded and its local records were removed.
         */
        void showDeleteSuccess();
    }

    interface Presenter extends IPresenter {
        void modifyName(String name);

        void modifyAuthCode(String authCode);

        void modifyAddress(String ip, String port, String cgiPort);

        /** The user and password that reach the device (an HS device, or one added by IP). */
        void modifyUserAndPassword(String username, String password);

        void deleteDevice();
    }

    interface Model extends IModel {
        Observable<AppComResult> deleteDevice(@NonNull Device device);

        /**
         * Reports through a listener, unlike the Observable calls. DeviceInfoPresenter treats a
         * code of 0 as success.
         */
        void modifyDevAuthCode(String cid, String authCode, SimpleLoadListener listener);

        Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name);

        Observable<AppComResult> modifyDeviceIP(Device device, String ip);

        Observable<AppComResult> modifyDevicePort(Device device, String port);

        Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isRemove, String cgiPort);

        /**
         * Reports a QvDevice rather than a code. DeviceInfoPresenter turns a null result into -1.
         */
        void modifyHsDevPassword(String cid, String password, LoadListener<QvDevice> listener);

        void modifyHsDevUsername(String cid, String username, SimpleLoadListener listener);
    }
}
