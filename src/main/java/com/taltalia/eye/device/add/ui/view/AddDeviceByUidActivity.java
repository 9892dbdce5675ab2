/*
 * Lets the user add a device in one of three ways: typing its uid, scanning a QR code, or
 * following the IP-add link. Each route ends by starting AddDeviceActivity for a result, and a
 * successful result closes this screen as well. Before it jumps, the screen asks DeviceAddHelper
 * about login, passing a request code. If that check returns false, a login result later arrives
 * in onActivityResult under that code, and the screen then runs a cloud add-ability check whose
 * callback resumes the matching flow. Scanned info is kept in devBindInfo across recreation, and
 * qvObservable holds the pending cloud check so it can be stopped.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.common.base.App;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceByUidBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceByUidModel;
import com.taltalia.eye.device.add.ui.presenter.AddDeviceByUidPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.widget.MyButtonEditText;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTextUtil;

public class AddDeviceByUidActivity extends TitlebarBaseActivity<DaActivityAddDeviceByUidBinding, AddDeviceByUidContract.Presenter> implements AddDeviceByUidContract.View {
    /**
     * These request codes tell apart the four results handled in onActivityResult; the two login
     * codes record which flow, scanned or typed, should resume after login.
     */
    private static final int REQUEST_CODE_QR_SCAN = 1;
    private static final int REQUEST_CODE_ADD_DEVICE = 2;
    private static final int REQUEST_CODE_QR_LOGIN = 3;
    private static final int REQUEST_CODE_MANUAL_LOGIN = 4;

    private MyButtonEditText etUid;
    private TextView tvIpAdd;
    private TextView tvTip;
    /**
     * Holds the last scanned device info so the QR flow can continue after a login round trip; it
     * is saved and restored with the instance state.
     */
    private DeviceAddInfo devBindInfo;
    /**
     * Holds the cloud check started after a login; it is stopped before each new attempt and in
     * onDestroy so a late callback does not start another add flow.
     */
    private QvObservable qvObservable;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.add_dev));
        if (savedInstanceState != null) {
            // Restoring this matters because a result under REQUEST_CODE_QR_LOGIN reads
            // devBindInfo.getUid() and needs the scanned info even if the activity was recreated
            // meanwhile.
            devBindInfo = savedInstanceState.getParcelable("deviceBindQrCodeInfo");
        }

        etUid = binding.deviceEtUid;
        tvIpAdd = binding.tvDeviceIpAdd;
        tvTip = binding.deviceTvAddDevTip;

        initWidget();
    }

    private void initWidget() {
        String applicationId = App.Companion.getInstances().getApplicationId();
        // For one specific application id the add-device tip is hidden; every other build shows
        // it.
        if (applicationId.equals("com.vguard.eyepro")) {
            tvTip.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        binding.clBackground.setOnClickListener(v -> hideSoftInput());
        InputCheckHelper.setDeviceUidInputFilter(etUid);
        etUid.setOnClickButtonEnd(v -> jumpToScanQrCode());

        // Makes the IP-add text a clickable span that opens the IP flow instead of the uid flow.
        QvTextUtil.setClickText(
                tvIpAdd,
                getString(R.string.key_add_ip_device),
                new QvTextUtil.ClickBlock(
                        getString(R.string.key_add_ip_device),
                        true,
                        R.color.public_text,
                        v -> addDeviceByIp()
                )
        );

        binding.deviceBtNext.setOnClickListener(v -> {
            // Stops any pending cloud check first, so its callback cannot open a second add screen
            // alongside this click.
            if (qvObservable != null) qvObservable.stop();
            dealClickBtnNext();
        });
    }

    private void addDeviceByIp() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("device_add_type_ip", true);
        // Passes on the caller's device type, or 6 when the caller gave none.
        intent.putExtra("device_type",
                getIntent().getIntExtra("device_type", 6));
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    private void dealClickBtnNext() {
        // The input is trimmed so that an id of only spaces counts as empty and shows the prompt.
        String uid = etUid.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(uid);

        if (isEmpty) {
            showMessage(R.string.device_input_cloud_id);
            return;
        }

        // When this returns false nothing else happens here; a later login result under
        // REQUEST_CODE_MANUAL_LOGIN runs this method again through the cloud check callback.
        boolean isLogin = DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_MANUAL_LOGIN);
        if (isLogin) {
            jumpToAddDevice(uid);
        }
    }

    @Override
    public AddDeviceByUidContract.Presenter createPresenter() {
        return new AddDeviceByUidPresenter(new AddDeviceByUidModel(), this);
    }

    @Override
    public void jumpToAddDevice(String uid) {
        // The add screen opens only if the helper accepts this uid; otherwise the user stays here.
        boolean isCloudDeviceAddAble = DeviceAddHelper.getInstance().checkDeviceAddAble(this, uid);
        if (isCloudDeviceAddAble) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("dev_uId", uid);
            startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
        }
    }

    @Override
    public void jumpToScanQrCode() {
        // The scanner is started inside the callback passed to launchCamera, not directly.
        QvPermissionUtils.launchCamera(getActivity(), () -> {
            Intent intent = new Intent(getActivity(), DeviceQrCodeScanActivity.class);
            intent.putExtra("support_qr_type", 65535);
            startActivityForResult(intent, REQUEST_CODE_QR_SCAN);
        });
    }

    // 判断是否跳转添加设备页面
    @Override
    public void jumpToAddDevice(DeviceAddInfo info) {
        // A null result is ignored rather than opening the add screen with no device data.
        if (info == null) return;

        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        intent.putExtra("deviceBindQrCodeInfo", info);
        startActivityForResult(intent, REQUEST_CODE_ADD_DEVICE);
    }

    @Override
    public void processLogic() {
        // When IP_ADD_VSU_MODE is 0 the link is hidden with INVISIBLE, so it still keeps its space
        // in the layout.
        tvIpAdd.setVisibility(AppConfig.IP_ADD_VSU_MODE == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD_DEVICE:
                // A finished add closes this screen too; result code 100 is passed up unchanged,
                // with its data, to whoever started this activity.
                if (resultCode == RESULT_OK) {
                    finish();
                } else if (resultCode == 100) {
                    setResult(100, data);
                    finish();
                }
                break;
            case REQUEST_CODE_QR_SCAN:
                if (resultCode == RESULT_OK && data != null) {
                    DeviceAddInfo deviceAddInfo = data.getParcelableExtra("deviceBindQrCodeInfo");
                    devBindInfo = deviceAddInfo;
                    // If the scanner returned no info, the method stops here and no login check
                    // runs.
                    if (devBindInfo == null) return;

                    if (qvObservable != null) qvObservable.stop();
                    boolean isLogin = DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_QR_LOGIN);
                    if (isLogin) {
                        jumpToAddDevice(devBindInfo);
                    }
                }
                break;
            case REQUEST_CODE_QR_LOGIN:
                if (resultCode == RESULT_OK) {
                    // After a successful login, the cloud check uses the saved uid and its
                    // callback opens the add screen with the scanned info.
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(
                            this,
                            devBindInfo.getUid(),
                            r -> jumpToAddDevice(devBindInfo)
                    );
                } else {
                    // If login did not succeed, the scanned info is dropped so it is neither saved
                    // nor reused later.
                    devBindInfo = null;
                }
                break;
            case REQUEST_CODE_MANUAL_LOGIN:
                if (resultCode == RESULT_OK) {
                    // The uid is read again from the field, and the callback reruns
                    // dealClickBtnNext, which goes through the empty check and login check once
                    // more.
                    qvObservable =
                            DeviceAddHelper.getInstance().checkDeviceCloudAddAble(
                                    this,
                                    etUid.getText().toString().trim(),
                                    r -> dealClickBtnNext()
                            );
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that initView reads back.
        outState.putParcelable("deviceBindQrCodeInfo", devBindInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the pending check's callback from starting activities after this
        // screen is destroyed.
        if (qvObservable != null) qvObservable.stop();
    }

    @Override
    protected DaActivityAddDeviceByUidBinding getViewBinding() {
        return DaActivityAddDeviceByUidBinding.inflate(getInflater());
    }
}
