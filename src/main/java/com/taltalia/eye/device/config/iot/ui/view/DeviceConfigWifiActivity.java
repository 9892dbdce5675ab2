/*
 * Lists the Wi-Fi networks a device reports and lets the user move the device onto one of them,
 * either by tapping a listed network or by typing a network name and password by hand. The
 * activity is the view side of a contract. It requests the list in processLogic and again on
 * pull-to-refresh, and results come back through the contract's view methods, which fill the list,
 * stop the refresh spinner and show the current connection. The list field is shared with the
 * adapter, so updates rewrite it in place. A successful setWifi ends the screen through
 * showSetWifiSuccess.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigWifiBinding;
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceWifiListAdapter;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceConfigWifiModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceConfigWifiPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigWifiActivity extends BaseDeviceActivity<DciActivityDeviceConfigWifiBinding, DeviceConfigWifiContract.Presenter> implements DeviceConfigWifiContract.View {
    /**
     * The adapter holds this same list instance, so it must never be reassigned; showWifiList
     * clears and refills it instead.
     */
    private List<QvDeviceWifiInfo> list = new ArrayList<>();
    private DeviceWifiListAdapter adapter;

    // 显示切换WiFi dialog
    private void showChangeWifi(QvDeviceWifiInfo wifiInfo) {
        // The prompt is built by putting the tapped network's SSID into the resource format
        // string.
        String hint = String.format(getString(R.string.key_switch_device_network), wifiInfo.getSsid());
        // An encrypted network needs a password prompt. An open network only needs a confirmation
        // and sends an empty password.
        if (wifiInfo.isEncrypt()) {
            MyDialog2 dialog = new MyDialog2(mContext);
            dialog.setTitle(hint);
            dialog.setEditHintText(R.string.key_enter_password);
            dialog.setShowOrHideEdit(true);
            dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                // An empty password returns here before dismiss and setWifi, so nothing is sent to
                // the device.
                if (dialog.getEditText().length() < 1) {
                    return;
                }
                dialog.dismiss();
                getP().setWifi(wifiInfo.getSsid(), dialog.getEditText());
            });
            dialog.show();
        } else {
            // An open network is set with an empty string as its password.
            MyDialog2.Builder.GenerateCommonDialog(mContext, hint, () -> getP().setWifi(wifiInfo.getSsid(), "")).show();
        }
    }

    // 显示设置 wifi 的弹窗
    private void showInputWifiInfo() {
        // The dialog layout is built in code: a name field above a masked password field, stacked
        // vertically.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText etWifiName = new EditText(mContext);
        etWifiName.setTextColor(getResources().getColor(R.color.public_text));
        etWifiName.setHintTextColor(getResources().getColor(R.color.public_text_hint));
        etWifiName.setHint(R.string.key_ssid);
        final EditText etWifiPassword = new EditText(mContext);
        etWifiPassword.setTextColor(getResources().getColor(R.color.public_text));
        etWifiPassword.setHintTextColor(getResources().getColor(R.color.public_text_hint));
        etWifiPassword.setHint(R.string.pwd_register);
        etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        layout.addView(etWifiName);
        layout.addView(etWifiPassword);
        new AlertDialog.Builder(mContext).setView(layout)
                .setPositiveButton(R.string.general_confirm, (dialog, which) -> {
                    String wifiName = etWifiName.getText().toString();
                    String wifiPassword = etWifiPassword.getText().toString();
                    // Both fields are required, so a network without a password cannot be entered
                    // by hand here.
                    if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(wifiPassword)) {
                        showMessage(R.string.general_input_empty);
                        return;
                    }
                    getP().setWifi(wifiName, wifiPassword);
                }).setNegativeButton(R.string.cancel, (dialog, which) -> {
        }).show();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_wifi_switch));
        // setListener registers its item click on this adapter, so this assignment must run before
        // that call.
        adapter = new DeviceWifiListAdapter(mContext, list);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().getWifiList();
    }

    @Override
    public DeviceConfigWifiContract.Presenter createPresenter() {
        return new DeviceConfigWifiPresenter(new DeviceConfigWifiModel(), this);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Pull-to-refresh simply asks for the whole list again.
        binding.srlMain.setOnRefreshListener(() -> getP().getWifiList());

        adapter.setOnItemClickListener(deviceWifiListInfo -> {
            LogUtil.i("info: " + deviceWifiListInfo.toString());
            showChangeWifi(deviceWifiListInfo);
        });

        binding.btManual.setOnClickListener(view -> showInputWifiInfo());
    }

    @Override
    public void showCurrentStatus(String deviceUid, int signLevel, Boolean isEncrypt) {
        // INVISIBLE hides the current-connection row but keeps its space in the layout.
        if (TextUtils.isEmpty(deviceUid)) {
            binding.llCurrent.setVisibility(View.INVISIBLE);
        } else {
            binding.llCurrent.setVisibility(View.VISIBLE);
            binding.tvCurrent.setText(deviceUid);
            DeviceHelper.getInstance().showDeviceSign(signLevel, binding.ivSign);
            // A null encryption flag is treated as encrypted, so the lock icon shows.
            binding.ivLock.setVisibility((isEncrypt == null || isEncrypt) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showSetWifiSuccess() {
        showMessage(R.string.key_config_success);
        finish();
    }

    @Override
    public void showRefresh(boolean isRefresh) {
        binding.srlMain.setRefreshing(isRefresh);
    }

    @Override
    public void showWifiList(List<QvDeviceWifiInfo> listData) {
        // The refill happens in place on the list the adapter holds, and then notifyDataSetChanged
        // redraws every row.
        list.clear();
        list.addAll(listData);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DciActivityDeviceConfigWifiBinding getViewBinding() {
        return DciActivityDeviceConfigWifiBinding.inflate(getInflater());
    }
}
