/*
 * Model, view and presenter for one unlock QR code's image. The presenter takes a Bitmap to save
 * or to share. The model's saveFiles works on file paths and returns an Observable of the result,
 * and the view receives an Intent for sharing.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;

import java.util.List;

import io.reactivex.Observable;

/** One unlock QR code: save its image to the album, share it. */
public interface DeviceUnlockQrCodeDetailContract {
    interface Model extends IDeviceModel {
        Observable<Boolean> saveFiles(List<String> files);
    }

    interface View extends IView {
        void showSaveFileResult(boolean result);

        void shareQrCode(Intent intent);
    }

    interface Presenter extends IDevicePresenter {
        void saveQrCode(Bitmap bitmap);

        void shareQrCode(Bitmap bitmap);
    }
}
