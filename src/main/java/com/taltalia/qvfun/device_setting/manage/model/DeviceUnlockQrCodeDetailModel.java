/*
 * Saves QR code images into shared storage for the detail screen. The save is an Observable that
 * does its work only once subscribed, runs on the io scheduler, and emits a single Boolean.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DeviceUnlockQrCodeDetailModel extends BaseDeviceModel implements DeviceUnlockQrCodeDetailContract.Model {

    /** Copies each image into the album (MediaStore, Pictures); true when all were saved. */
    @Override
    public Observable<Boolean> saveFiles(List<String> files) {
        // fromCallable runs only when the Observable is subscribed, and subscribeOn moves that
        // work onto the io scheduler.
        return Observable.fromCallable(() -> {
            ContentResolver resolver = QvBaseApp.getInstance().getContentResolver();
            for (String path : files) {
                File file = new File(path);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The first failure ends the loop. For example, with "a.jpg" and "b.jpg" where
                // b.jpg is missing, a.jpg is saved and the result is false. An empty list gives
                // true.
                if (uri == null || !file.exists()) {
                    return false;
                }
                // try-with-resources closes the stream after each copy. A null stream or a failed
                // copy throws, and onErrorReturnItem turns that into false.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    Files.copy(file.toPath(), out);
                }
            }
            return true;
        }).onErrorReturnItem(false).subscribeOn(Schedulers.io());
    }
}
