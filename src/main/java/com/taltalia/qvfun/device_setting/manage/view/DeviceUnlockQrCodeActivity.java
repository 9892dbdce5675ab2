/*
 * Lists a device's unlock QR codes, kept in the static list UnlockQrCodeList.qrCodeList, which the
 * adapter reads directly. The presenter fetches the codes on every onResume, on pull-to-refresh,
 * and when the add screen returns data. Each result comes back through showQrCodeList, which
 * rewrites the shared list in place. A tap opens the detail screen with the code's info string.
 * When the activity later receives a new intent carrying that same string, the matching code is
 * removed locally.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.UnlockQrCodeList;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockQrCodeBinding;
import com.taltalia.qvfun.device_setting.manage.adapter.DeviceUnlockQrCodeAdapter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockQrCodeModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockQrCodePresenter;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public class DeviceUnlockQrCodeActivity extends BaseDeviceActivity<ActivityDeviceUnlockQrCodeBinding, DeviceUnlockQrCodeContract.Presenter> implements DeviceUnlockQrCodeContract.View {
    private DeviceUnlockQrCodeAdapter deviceUnlockQrCodeAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is the device name followed by the QR-code label.
        setTitlebar(device.getDeviceName() + " " + getString(R.string.key_unlock_qr_code));
        LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceUnlockQrCodeActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvExistQrCode.setLayoutManager(layoutManager);
        // The adapter holds the same static list object, so the list must be changed in place
        // (clear, addAll, remove) and never replaced, or the adapter would keep showing the old
        // one.
        deviceUnlockQrCodeAdapter = new DeviceUnlockQrCodeAdapter(DeviceUnlockQrCodeActivity.this, UnlockQrCodeList.qrCodeList);
        binding.rvExistQrCode.setAdapter(deviceUnlockQrCodeAdapter);
    }

    @Override
    public void processLogic() {
        // No fetch happens here, because onResume also runs on first show and starts the load.
        super.processLogic();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 matches the add screen started in setListener. Any returned data triggers a reload,
        // whatever the result code.
        if (requestCode == 0 && data != null) {
            getP().getUnlockQrCode();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same extra key that setListener puts on the detail intent.
        String qrInfo = intent.getStringExtra("intent_unlock_qr_code_info");
        if (qrInfo != null) {
            for (QvDeviceUnlockQrCodeInfo.QrCode qrCode : UnlockQrCodeList.qrCodeList
            ) {
                // Matching compares info strings, and only the first match is removed. The break
                // is needed because removing inside a for-each would throw
                // ConcurrentModificationException on the next step.
                if (qrInfo.equals(qrCode.getQrCodeInfo())) {
                    UnlockQrCodeList.qrCodeList.remove(qrCode);
                    break;
                }
            }
            // Redraws even when nothing matched.
            deviceUnlockQrCodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().getUnlockQrCode();
    }

    @Override
    public void setListener() {
        super.setListener();
        deviceUnlockQrCodeAdapter.setOnClickListener(qrCode -> startActivity(DeviceUnlockQrCodeDetailActivity.class, (Intent intent) -> intent.putExtra("intent_unlock_qr_code_info", qrCode.getQrCodeInfo())));
        // The presenter stops the refresh spinner through showRefresh.
        binding.srlMain.setOnRefreshListener(() -> getP().getUnlockQrCode());
        binding.tvAdd.setOnClickListener(view -> startActivityForResult(DeviceAddUnlockQrCodeActivity.class, 0));
    }

    @Override
    public void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList) {
        // Clearing first means a null or empty result leaves the list empty and shows the no-code
        // tip. For example, a null list passes the check, so the list is cleared and the tip is
        // shown.
        UnlockQrCodeList.qrCodeList.clear();
        if (qrCodeList == null || qrCodeList.size() < 1) {
            binding.tvExistQrCode.setText(R.string.key_unlock_no_qrcode_tip);
            binding.tvExistQrCode.setVisibility(View.VISIBLE);
        } else {
            binding.tvExistQrCode.setText(R.string.key_exist_qr_unlock);
            // With codes present, the header text is changed but then hidden, so only the list
            // shows.
            binding.tvExistQrCode.setVisibility(View.GONE);
            UnlockQrCodeList.qrCodeList.addAll(qrCodeList);
        }
        deviceUnlockQrCodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefresh(boolean refresh) {
        binding.srlMain.setRefreshing(refresh);
    }

    @Override
    public DeviceUnlockQrCodeContract.Presenter createPresenter() {
        return new DeviceUnlockQrCodePresenter(new DeviceUnlockQrCodeModel(), this);
    }

    @Override
    protected ActivityDeviceUnlockQrCodeBinding getViewBinding() {
        return ActivityDeviceUnlockQrCodeBinding.inflate(getLayoutInflater());
    }
}
