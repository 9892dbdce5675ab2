/*
 * Screen where the user enters the Wi-Fi SSID and password for the device. The current phone Wi-Fi
 * is requested from the presenter on resume and whenever the window gains focus, and the presenter
 * writes it back through showCurrentWifiInfo. Next passes the typed values to the presenter's
 * setWifi, which answers through the show callbacks with either a message or navigation to the AP
 * or voice setup pages. Both fields are capped by UTF-8 byte length, not by character count.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddRouterInfoBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddRouterInfoModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddRouterInfoPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.nio.charset.StandardCharsets;

/**
 * @Description: 输入路由器信息界面
 */
public class DeviceAddRouterInfoActivity extends BaseDeviceAddActivity<DncActivityDeviceAddRouterInfoBinding, DeviceAddRouterInfoContract.Presenter> implements DeviceAddRouterInfoContract.View {

	/**
	 * Limit in UTF-8 bytes: 27 ASCII characters fit, but a Chinese character takes 3 bytes, so
	 * only 9 of them fit and a 10th is trimmed.
	 */
	private final int maxLength = 27;
	/**
	 * onResume and a focus gain often arrive together; getCurrentWifi drops its query whenever
	 * this filter's filter() returns true.
	 */
	private final QvClickFilter filter = new QvClickFilter(500L);

	@Override
	public void initView(Bundle savedInstanceState) {
		int config_three = addType;
		// addType 3 gets its own title and a cancel button back to the main screen. addType 0 gets
		// a different title only when the intent extra intent_device_add_cam is 2.
		if (config_three == 3) {
			setTitlebar(getString(R.string.key_device_config_three));
			setRightBtn(R.drawable.publico_selector_btn_cancel, view -> backToMain());
		} else if (addType == 0 && getIntent().getIntExtra("intent_device_add_cam", 0) == 2) {
			setTitlebar(getString(R.string.key_add_cam_to_app3));
		} else {
			setTransparentTitleBar();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result carrying device_add_info copies only its target name and refreshes the Wi-Fi
		// info. A result without data closes this screen.
		if (data != null) {
			DeviceAddInfo deviceAddInfo = data.getParcelableExtra("device_add_info");
			if (deviceAddInfo != null) {
				this.deviceAddInfo.setTargetName(deviceAddInfo.getTargetName());
				getP().getCurrentWifiInfo();
			}
		} else finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCurrentWifi();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// A focus gain, such as after the system Wi-Fi settings opened by switchWifi close, also
		// re-reads the current network.
		if (hasFocus) getCurrentWifi();
	}

	@Override
	public void processLogic() {
		super.processLogic();
		hideSoftInput();
	}

	@Override
	public void setListener() {
		super.setListener();

		setTopMoveView(binding.tbMain);
		// The initial state is set before the listener is attached, so this setChecked does not
		// write back through setAppIsSavePassword.
		binding.cbSavePassword.setChecked(getP().isAppIsSavePassword());
		binding.cbSavePassword.setOnCheckedChangeListener((buttonView, isChecked) -> getP().setAppIsSavePassword(isChecked));

		binding.etSsid.setEndClickListener(v -> switchWifi());
		binding.btNext.setOnClickListener(v -> getP().setWifi(binding.etSsid.getInputText(), binding.etPassword.getInputText()));
		binding.clBackground.setOnClickListener(v -> hideSoftInput());

		binding.etSsid.getEtInput().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the last character is removed per pass. The edit fires afterTextChanged
				// again, so pasting 30 ASCII characters is trimmed one at a time down to 27,
				// always from the end.
				if (s.toString().getBytes(StandardCharsets.UTF_8).length > maxLength) {
					s.delete(s.toString().length() - 1, s.toString().length());
				}
			}
		});
		binding.etPassword.getEtInput().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same byte cap and trimming for the password field.
				if (s.toString().getBytes(StandardCharsets.UTF_8).length > maxLength) {
					s.delete(s.toString().length() - 1, s.toString().length());
				}
			}
		});
	}

	@Override
	public void showCurrentWifiInfo(String ssid, String password) {
		LogUtil.i("showCurrentWifiInfo");
		// Compared before the SSID field is overwritten, so the password field is replaced only
		// when the network actually changed and a typed password survives a refresh.
		boolean ssidEquals = binding.etSsid.getInputText().equals(ssid);
		// An empty SSID from the presenter leaves whatever the user typed.
		if (!TextUtils.isEmpty(ssid)) binding.etSsid.setEditText(ssid);
		if (TextUtils.isEmpty(password)) {
			// With no stored password, the old password is cleared only on a network change, and
			// focus moves to the password field for typing.
			if (!ssidEquals) binding.etPassword.setEditText("");
			binding.etPassword.requestFocus();
		} else {
			if (!ssidEquals) {
				binding.etPassword.setEnabled(false);
				binding.etPassword.setEditText(password);
				binding.etPassword.setEnabled(true);
			}
			// With a stored password, focus moves off both fields and the keyboard closes.
			binding.clBackground.requestFocus();
			hideSoftInput();
		}
	}

	private void getCurrentWifi() {
		if (filter.filter()) return;
		getP().getCurrentWifiInfo();
	}

	private void switchWifi() {
		// On Android Q or later, or when AppConfig forbids fine location, the system Wi-Fi
		// settings open and any failure to start them is only logged. Otherwise the in-app Wi-Fi
		// list opens with switch_phone_wifi set to 1.
		if (QvSystemUtil.IsAndroidQ() || AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) {
			try {
				startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			} catch (Exception e) {
				LogUtil.printStackTrace(e);
			}
		} else {
			startActivity(DeviceWifiListActivity.class, intent -> intent.putExtra("switch_phone_wifi", 1));
		}
	}

	@Override
	public DeviceAddRouterInfoContract.Presenter createPresenter() {
		return new DeviceAddRouterInfoPresenter(new DeviceAddRouterInfoModel(), this);
	}

	@Override
	protected DncActivityDeviceAddRouterInfoBinding getViewBinding() {
		return DncActivityDeviceAddRouterInfoBinding.inflate(getInflater());
	}

	@Override
	public void showApWifiSet(boolean isAddToApp) {
		// The flag from the presenter picks between the AP connect page and the AP set page.
		startActivity(isAddToApp ? DeviceAddApWifiConActivity.class : DeviceAddApWifiSetActivity.class);
	}

	@Override
	public void showNetworkUnavailable() {
		showMessage(R.string.key_network_unavailable);
	}

	@Override
	public void showPasswordTooLong() {
		showMessage(R.string.key_password_too_short_hint);
	}

	@Override
	public void showPasswordTooShort() {
		showMessage(R.string.key_password_too_short_hint);
	}

	@Override
	public void showVoiceWifiSet() {
		startActivity(DeviceAddVoiceWifiSetActivity.class);
	}

	@Override
	public void showWifiTooLong() {
		showMessage(R.string.key_wifi_too_long_hint);
	}
}
