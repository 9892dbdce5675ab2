/*
 * Shows one saved unlock QR code. It looks the code up from the string passed in the intent, draws
 * it as a QR bitmap, and fills in its time and usage-count text. It also lets the user share, save
 * or edit the code. processLogic fills the qrCode and bitmap fields, and the click listeners read
 * those fields only when tapped. Share and save hand the bitmap to the presenter, which reports
 * back through shareQrCode or showSaveFileResult.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.eye.publico.share.ShareUtil;
import com.taltalia.eye.publico.util.ImageUtil;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeDetailBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeDetailModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodeDetailPresenter;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

public class DeviceUnlockQrCodeDetailActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeDetailBinding, DeviceUnlockQrCodeDetailContract.Presenter> implements DeviceUnlockQrCodeDetailContract.View {
    private QvDeviceUnlockQrCodeInfo.QrCode qrCode;
    /**
     * Holds the info string encoded in the shown code.
     */
    private String qrcodeId;
    /**
     * The rendered QR image, kept so that share and save use the same bitmap that is on screen.
     */
    private Bitmap bitmap;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the title again on each resume, but only once a code has been loaded.
        if (qrCode != null) {
            setTitlebar(qrCode.getQrCodeName());
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // When the lookup yields null, the method stops here, so nothing is drawn and the title is
        // not set.
        qrCode = UnlockQrCodeList.getQvDeviceUnlockQrCode(getIntent().getStringExtra("intent_unlock_qr_code_info"));
        if (qrCode == null) {
            return;
        }
        showQRCodeInfo(qrCode);
        qrcodeId = qrCode.getQrCodeInfo();
        setTitlebar(qrCode.getQrCodeName());
    }

    @Override
    public void setListener() {
        super.setListener();
        // The bitmap is read at tap time, so it is whatever processLogic rendered, or null if no
        // code was found.
        binding.ivShare.setOnClickListener(v -> getP().shareQrCode(bitmap));
        binding.ivEdit.setOnClickListener(v -> {
            if (qrCode == null) {
                return;
            }
            // The edit screen receives the code's info string under the same extra key that this
            // screen used for its own lookup.
            startActivity(DeviceAddUnlockQrCodeActivity.class,
                    intent -> intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo()));
        });
        binding.ivSave.setOnClickListener(v -> getP().saveQrCode(bitmap));
    }

    public void showQRCodeInfo(QvDeviceUnlockQrCodeInfo.QrCode qrCode) {
        // Encodes the info string as a square image 250 dp on each side, converted to pixels by
        // ScreenUtil.dip2px.
        bitmap = ImageUtil.createQRImage(qrCode.getQrCodeInfo(),
                ScreenUtil.dip2px(250.0F), ScreenUtil.dip2px(250.0F));
        binding.ivQrCode.setImageBitmap(bitmap);
        // The time and usage-count text come from the list adapter's helpers, so this screen
        // matches the list rows.
        binding.tvTime.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTime(this, qrCode));
        binding.tvTimes.setText(DeviceUnlockQrCodeAdapter.getUnlockQrCodeTimes(this, qrCode));
    }

    @Override
    public DeviceUnlockQrCodeDetailContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodeDetailPresenter(new DeviceUnlockQrCodeDetailModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockQrCodeDetailBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void shareQrCode(Intent intent) {
        ShareUtil share = ShareUtil.getInstance();
        share.shareFile(intent, this);
    }

    @Override
    public void showSaveFileResult(boolean result) {
        // Turns the presenter's boolean save result into a success or failure toast.
        showMessage(result ? R.string.key_save_success : R.string.key_save_fail);
    }
}
