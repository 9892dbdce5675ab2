/*
 * Lets the user choose a gallery image, crop it to 2:1 with uCrop, and store it as a per-device
 * JPEG named after the device cid in the thumbnail directory; the user can also view or delete
 * that image. mImageFile is the shared state: processLogic points it at the existing path,
 * createImageFile recreates it before a pick or camera flow, and onActivityResult, loadImage and
 * the delete button all read it. The album path runs Browse, then the storage-permission helper,
 * then selectAlbum, the REQUEST_ALBUM result, uCrop writing into mImageFile, and finally the
 * UCrop.REQUEST_CROP result that calls loadImage. The result handler also covers a camera capture
 * that goes through the system crop screen and returns REQUEST_CROP.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.common.base.App;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityThumbnailSettingBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceThumbnailSettingModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceThumbnailSettingPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvToastUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class DeviceThumbnailSettingActivity extends BaseDeviceActivity<ActivityThumbnailSettingBinding, DeviceThumbnailSettingContract.Presenter> implements DeviceThumbnailSettingContract.View {

    /**
     * MIME type given to both the pick intents and the system crop intent.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * These request codes tell apart the camera, album and system-crop results in
     * onActivityResult; uCrop returns under its own UCrop.REQUEST_CROP.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Target file for the thumbnail, always named after the device cid. It stays null until
     * processLogic or createImageFile sets it.
     */
    private File mImageFile;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_thumbnail_setting));
    }

    private void createImageFile() {
        // Uses the same path as processLogic, so a new image overwrites the current thumbnail.
        // createNewFile returns false without error if the file already exists, and the old file
        // is then reused.
        mImageFile = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        LogUtil.i(mImageFile.getAbsolutePath());
        try {
            mImageFile.createNewFile();
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            // When creation fails the user sees a toast, and each caller checks exists()
            // afterwards to abandon the flow.
            QvToastUtil.showL(R.string.key_get_picture_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results enter the switch. Any exception inside it, such as one from
        // FileProvider or a null data intent, becomes a failure message instead of a crash.
        if (RESULT_OK == resultCode) {
            try {
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        Uri inputUri;
                        // From API 24 the image is shared as a content URI under the authority
                        // applicationId + ".file_provider"; older versions use a plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            inputUri = FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId() + ".file_provider", mImageFile);
                        } else {
                            inputUri = Uri.fromFile(mImageFile);
                        }
                        cropImage(inputUri);
                        break;
                    case REQUEST_ALBUM:
                        // The target file is recreated before uCrop writes into it, and the flow
                        // stops if it could not be created.
                        createImageFile();
                        if (!mImageFile.exists()) {
                            return;
                        }
                        Uri selectUri = data.getData();
                        if (selectUri != null) {
                            LogUtil.i(selectUri.toString());
                            UCrop.Options options = new UCrop.Options();
                            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                            options.setHideBottomControls(true);
                            options.setToolbarCancelDrawable(R.drawable.publico_btn_back_n);
                            options.setToolbarCropDrawable(R.drawable.ucrop_save_btn);
                            options.setToolbarTitle(getString(R.string.key_thumbnail_setting));
                            options.setFreeStyleCropEnabled(true);
                            options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                            options.setStatusBarColor(getResources().getColor(R.color.black));
                            // The 2:1 ratio and the 1080x540 cap agree (1080 / 540 = 2). A
                            // free-style crop is still enabled, and uCrop writes the JPEG result
                            // into mImageFile.
                            UCrop.of(selectUri, Uri.fromFile(mImageFile))
                                    .withAspectRatio(2, 1)
                                    .withMaxResultSize(1080, 540)
                                    .withOptions(options)
                                    .start(DeviceThumbnailSettingActivity.this);
                            // Delete is enabled as soon as uCrop starts because the file now
                            // exists, even though it is empty. The cancel branch below turns it
                            // off again if the file is left empty.
                            binding.btDelete.setEnabled(true);
                        }
                        break;
                    // The system crop result and uCrop's end the same way: the file is reloaded
                    // from disk.
                    case REQUEST_CROP:
                    case UCrop.REQUEST_CROP:
                        loadImage();
                        break;
                }
            } catch (Exception e) {
                showMessage(R.string.key_thumbnail_setting_failed);
                LogUtil.printStackTrace(e);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && mImageFile != null && mImageFile.length() == 0) {
            // An empty file left when the uCrop screen ends without a result is not a thumbnail.
            mImageFile.delete();
            // Keeps the delete button in step with the removed empty file.
            binding.btDelete.setEnabled(false);
        }
    }

    /**
     * Opens the system crop activity on the captured image. The read and write grant flags let
     * that app open the input URI, and the result is written to mImageFile.
     */
    private void cropImage(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(inputUri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // HUAWEI devices get an aspect of 9998:6666, about 1.4998, instead of 3:2 (1.5).
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 6666);
        } else {
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
        }

        intent.putExtra("noFaceDetection", true);
        LogUtil.i("crop path:" + mImageFile.getAbsolutePath());
        // With return-data false, the crop app writes to the EXTRA_OUTPUT file instead of
        // returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
        startActivityForResult(intent, REQUEST_CROP);
    }


    /**
     * Memory and disk caching are both skipped, because every new image is written to the same
     * path and a cached copy would show the old picture. If the file is empty or unreadable, the
     * default cover is shown.
     */
    private void loadImage() {
        RequestOptions options = new RequestOptions()
                //跳过内存缓存
                .skipMemoryCache(true)
                //不缓存to磁盘
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext)
                .load(mImageFile)
                .apply(options)
                .error(R.drawable.device_cover_default)
                .into(binding.ivThumb);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Points mImageFile at the device's path without creating it. Whether that file exists
        // decides both the preview and the delete button's state.
        mImageFile = new File(AppVariate.deviceThumbnailDir, device.getCid() + ".jpg");
        if (mImageFile.exists()) {
            loadImage();
            binding.btDelete.setEnabled(true);
        } else {
            binding.btDelete.setEnabled(false);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btDelete.setOnClickListener(view -> {
            // The UI resets only when the file existed and the delete succeeded. If the delete
            // fails, the button and image stay as they are.
            if (mImageFile.exists() && mImageFile.delete()) {
                binding.btDelete.setEnabled(false);
                QvToastUtil.showL(R.string.key_thumbnail_delete_success);
                binding.ivThumb.setImageResource(R.drawable.device_cover_default);
            }
        });
        // Browse goes through the storage-permission helper, which is handed selectAlbum as its
        // callback.
        binding.btBrowse.setOnClickListener(view -> QvPermissionUtils.externalStorage(DeviceThumbnailSettingActivity.this, this::selectAlbum));
    }

    private void selectCamera() {
        // Capture needs an existing target file to hand to the camera app, so the flow stops if it
        // could not be created.
        createImageFile();
        if (!mImageFile.exists()) {
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // From API 24 the camera app receives a content URI under the app's FileProvider
        // authority; older versions receive a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(mContext, App.Companion.getInstances().getApplicationId()
                            + ".file_provider", mImageFile));
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mImageFile));
        }

        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    private void selectAlbum() {
        Intent intent;
        // From API 33 the system photo picker is used; older versions use ACTION_PICK on external
        // images.
        if (Build.VERSION.SDK_INT >= 33) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType(IMAGE_UNSPECIFIED);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public DeviceThumbnailSettingContract.Presenter createPresenter() {
        return new DeviceThumbnailSettingPresenter(new DeviceThumbnailSettingModel(), this);
    }

    @Override
    protected ActivityThumbnailSettingBinding getViewBinding() {
        return ActivityThumbnailSettingBinding.inflate(getLayoutInflater());
    }
}
