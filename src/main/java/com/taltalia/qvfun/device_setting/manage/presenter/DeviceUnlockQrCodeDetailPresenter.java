/*
 * Saves or shares a QR code bitmap. Both actions first write the bitmap as a JPEG into
 * AppVariate.qrCodeCachePath through getFileName, which returns null when the write fails. Saving
 * asks for confirmation in a dialog, then stores the cached file on the phone: through the model's
 * RxJava stream on Android Q and later, or through a PasteTaskExecutor below that. Sharing wraps
 * the cached file in an ACTION_SEND intent and hands it to the view.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.task.PasteTaskExecutor;
import com.taltalia.eye.publico.util.AlertDialogUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvlib.util.QvSystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceUnlockQrCodeDetailPresenter extends BaseDevicePresenter<DeviceUnlockQrCodeDetailContract.Model, DeviceUnlockQrCodeDetailContract.View> implements DeviceUnlockQrCodeDetailContract.Presenter {
    public DeviceUnlockQrCodeDetailPresenter(DeviceUnlockQrCodeDetailContract.Model model, DeviceUnlockQrCodeDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void saveQrCode(final Bitmap bitmap) {
        // Each call writes a new cache file, even if the user then dismisses the dialog.
        final String fileName = getFileName(bitmap);
        // This path is built before the null check, so it can end in "null"; it is only used when
        // fileName is not null.
        final String file = AppVariate.qrCodeCachePath + fileName;
        final List<String> files = new ArrayList<>();
        if (fileName != null) {
            files.add(file);
        }

        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(mContext);
        // If the bitmap could not be written, no dialog appears and nothing reports the failure.
        if (!files.isEmpty()) {
            alertDialogUtil.setDialogPositiveButtonListener(new AlertDialogUtil.DialogPositiveButtonListener() {
                @Override
                public void setDialogPositiveButtonListener() {
                    if (QvSystemUtil.IsAndroidQ()) {
                        getV().showLoading();
                        // Results are observed on the main thread because the handler updates the
                        // view.
                        getM().saveFiles(files)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MyObserver<Boolean>() {
                                    @Override
                                    public void onMyNext(Boolean result) {
                                        super.onMyNext(result);
                                        // A detached screen is left alone, including its loading
                                        // indicator.
                                        if (!isViewAttached()) {
                                            return;
                                        }
                                        getV().hideLoading();
                                        getV().showSaveFileResult(result);
                                    }
                                });
                    } else {
                        // mContext must be an Activity here, or the cast throws.
                        PasteTaskExecutor mTaskExecutor = new PasteTaskExecutor((Activity) mContext, files);
                        mTaskExecutor.start();
                    }
                }
            });

            alertDialogUtil.showDialog(mContext.getString(R.string.key_album_save_to_phone));
        }
    }

    @Override
    public void shareQrCode(Bitmap bitmap) {
        String fileName = getFileName(bitmap);
        if (fileName != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File shareFile = new File(AppVariate.qrCodeCachePath, fileName);
                // A missing file ends with the same failure message as a failed write.
                if (!shareFile.exists()) {
                    getV().showMessage(R.string.key_fail);
                    return;
                }
                intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId() + ".file_provider", shareFile));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + AppVariate.qrCodeCachePath + "/" + fileName));
            }
            getV().shareQrCode(intent);
        } else {
            getV().showMessage(R.string.key_fail);
        }
    }

    private String getFileName(Bitmap bitmap) {
        String fileName;
        final long currentTimeMillis = System.currentTimeMillis();
        // The name has one-second resolution, so two calls in the same second produce the same
        // name. Locale.ENGLISH keeps the digits Western whatever the device locale.
        fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(currentTimeMillis)) + ".jpg";
        if (ImageUtil.saveBitmap(bitmap, AppVariate.qrCodeCachePath, fileName)) {
            return fileName;
        } else {
            return null;
        }
    }
}
