/*
 * Shows the reset instructions for a device being added, and only lets the user continue once
 * location service and location permission are in place. initView picks the title bar from the
 * inherited addType, and processLogic has the presenter init, which calls back into showHint and
 * the other view methods. The Next button checks location service first. If it is off, it sends
 * the user either to QvWifiUtil's settings request or to the system location settings. Those
 * results return through onActivityResult, which resumes by running getP().next() through
 * PermissionUtil's location helper. Presenter callbacks then open the router info page, show the
 * standalone-mode dialog, or hand a LAN-found device to RouterService.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddResetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddResetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddResetPresenter;
import com.taltalia.eye.device.net.config.ui.view.dialog.StandaloneModeDialog;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.util.PermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

/**
 * @Description: 网络配置界面
 */
public class DeviceAddResetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddResetBinding, DeviceAddResetContract.Presenter> implements DeviceAddResetContract.View {

	/**
	 * Request codes that onActivityResult switches on; the literal request code 10 is handled
	 * there as well.
	 */
	private static final int REQUEST_CODE_CONFIG = 0;
	private static final int REQUEST_CODE_HINT = 1;
	private static final int REQUEST_CODE_LOCATION_OPEN_SETTING = 2;

	@Override
	public void initView(Bundle savedInstanceState) {
		// The title depends only on whether addType equals 3; every other value gets the
		// transparent bar.
		boolean config_one = addType == 3;
		if (config_one) setTitlebar(getString(R.string.key_device_config_one));
		else setTransparentTitleBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_CONFIG:
				// Any result other than RESULT_CANCELED closes this screen as well. Only a
				// cancelled result that carries data stores its type_add extra, which defaults to
				// 0 when absent.
				if (resultCode != Activity.RESULT_CANCELED) {
					finish();
					return;
				}
				if (data == null) {
					LogUtil.e("data is null!");
					return;
				}
				deviceAddInfo.getDeviceConfigInfo().setConfigDefault(data.getIntExtra("type_add", 0));
				break;
			case REQUEST_CODE_HINT:
				// The hint screen returns RESULT_OK from its reset-success button, and this
				// replays a Next press so the same location checks run.
				if (resultCode == Activity.RESULT_OK && null != binding.btNext) binding.btNext.performClick();
				break;
			case REQUEST_CODE_LOCATION_OPEN_SETTING: {
				// On return from the system location settings, the flow continues only if the
				// service is now on; otherwise nothing happens and the user must press Next again.
				if(QvWifiUtil.CheckLocationService()){
					// 已经打开
					PermissionUtil.INSTANCE.location(mContext,()->{
						getP().next();
					});
				}
				break;
			}
			// For request code 10, RESULT_OK continues through the permission helper to next(),
			// RESULT_CANCELED is only logged, and any other result code is ignored.
			case 10: {
				LogUtil.i("location failed:" + resultCode);
				switch (resultCode) {
					case Activity.RESULT_OK: {
						LogUtil.i("location request success");
						PermissionUtil.INSTANCE.location(mContext, () -> {
							getP().next();
						});
						break;
					}
					case Activity.RESULT_CANCELED:
						LogUtil.i("location request cancel");
						break;
				}
				break;
			}
		}
	}

	@Override
	public void processLogic() {
		super.processLogic();
		// Presenter initialisation drives the first showHint call and the rest of the view
		// callbacks.
		getP().init();
	}

	@Override
	public void setListener() {
		setRightBackBtn();

		binding.btNext.setOnClickListener(view -> {

				if(!QvWifiUtil.CheckLocationService()){
				LogUtil.i("location failed");
				// With Google Play services present, the settings request goes through QvWifiUtil.
				// Otherwise a dialog opens the system location settings under
				// REQUEST_CODE_LOCATION_OPEN_SETTING, so the return is handled in
				// onActivityResult.
				if (QvWifiUtil.isGooglePlayServiceAvailable(DeviceAddResetActivity.this)) {
					QvWifiUtil.DisplayLocationSettingsRequest(DeviceAddResetActivity.this);
				} else {
					MyDialog2.Builder.ShowCommonDialog(DeviceAddResetActivity.this, R.string.key_device_add_open_location, () -> {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						//这个方法是直接打开GPS设置界面
						startActivityForResult(intent, REQUEST_CODE_LOCATION_OPEN_SETTING);
					});
				}
			} else {
				// getP().next() is passed as the callback to PermissionUtil's location helper, so
				// the presenter only advances through that helper.
				PermissionUtil.INSTANCE.location(mContext,()->{
					getP().next();
				});
			}
		});
		// Started for a result so that a RESULT_OK from the hint screen reaches REQUEST_CODE_HINT
		// and triggers Next.
		binding.tvNotReset.setOnClickListener(v -> startActivityForResult(DeviceAddResetHintActivity.class, REQUEST_CODE_HINT));
	}

	@Override
	public void showHint(int type) {
		// -100 shows the scrolling hint, hides the not-reset link and skips all the other hint
		// setup.
		if (type == -100) {
			binding.svHint.setVisibility(View.VISIBLE);
			binding.tvNotReset.setVisibility(View.INVISIBLE);
			return;
		}

		binding.tvHintTxt.setVisibility(View.VISIBLE);
		binding.ivHintImg.setVisibility(View.VISIBLE);

		// Types 0 and 1 go straight to the addType block below. Types 13, 12 and 2 set their own
		// animation and return. Any other type sets the monitor text and then also reaches the
		// addType block, which sets the text again.
		switch (type) {
			case 0:
			case 1:
				break;
			// Type 13 changes only the animation, leaving the hint text and the not-reset link as
			// they were.
			case 13:
				binding.ivHintImg.setAnimation(R.raw.lottie_ods_reset);
				binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
				binding.ivHintImg.playAnimation();
				return;
			case 12:
				binding.ivHintImg.setAnimation(R.raw.lottie_box_reset);
				binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
				binding.ivHintImg.playAnimation();
				binding.tvHintTxt.setText(R.string.key_add_device_box_boot_prompt);
				binding.tvNotReset.setVisibility(View.INVISIBLE);
				return;
			case 2:
				binding.ivHintImg.setAnimation(R.raw.lottie_ids_reset);
				// A repeat count of 0 plays the animation once, unlike the looping cases.
				binding.ivHintImg.setRepeatCount(0);
				binding.ivHintImg.playAnimation();
				binding.tvNotReset.setVisibility(View.INVISIBLE);
				String strInfo = getString(R.string.key_device_add_hint_vdp);
				// The localized string must contain the literal words online and offline, which
				// are covered by icons. For example, in "Wait for online then offline", online
				// sits at index 9, so indices 9 to 15 show the online icon.
				int indexOfOnline = strInfo.indexOf("online");
				int indexOfOffline = strInfo.indexOf("offline");
				ImageSpan imgSpanForOnline = new ImageSpan(this, R.drawable.device_add_hint_online);
				ImageSpan imgSpanForOffline = new ImageSpan(this, R.drawable.device_add_hint_offline);
				SpannableString sp = new SpannableString(strInfo);
				sp.setSpan(imgSpanForOnline, indexOfOnline, indexOfOnline + "online".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(imgSpanForOffline, indexOfOffline, indexOfOffline + "offline".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				binding.tvHintTxt.setText(sp);
				return;
			default:
				binding.tvHintTxt.setText(R.string.key_device_reset_hint_monitor);
				binding.tvNotReset.setVisibility(View.INVISIBLE);
				break;
		}

		// For addType 3, the static image, the key_next label and the empty text replace the
		// animation. For any other addType, the looping animation plays and the not-reset link
		// ends up visible.
		if (addType == 3) {
			binding.tvHint.setVisibility(View.VISIBLE);
			binding.tvHint.setText(R.string.key_device_config_one_text);
			binding.ivHintImg.setImageResource(R.drawable.icon_add_cam1);
			binding.btNext.setText(R.string.key_next);
			binding.tvHintTxt.setText("");
			binding.tvNotReset.setVisibility(View.INVISIBLE);
		} else {
			binding.tvHintTxt.setText(R.string.key_device_reset_hint_monitor);
			binding.tvNotReset.setVisibility(View.INVISIBLE);

			binding.ivHintImg.setAnimation(R.raw.lottie_iot_reset);
			binding.ivHintImg.setRepeatCount(LottieDrawable.INFINITE);
			binding.ivHintImg.playAnimation();

			binding.tvNotReset.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showStandaloneModeDialog() {
		StandaloneModeDialog standaloneModeDialog = new StandaloneModeDialog(getContext());
		// Next in the dialog starts the hotspot search; a found device comes back through
		// showSearchStandaloneDeviceSucceedView.
		standaloneModeDialog.setCustomNextOnClickListener(v -> getP().searchHotspotDevice()).show();
	}

	@Override
	public DeviceAddResetContract.Presenter createPresenter() {
		return new DeviceAddResetPresenter(new DeviceAddResetModel(), this);
	}

	@Override
	protected DncActivityDeviceAddResetBinding getViewBinding() {
		return DncActivityDeviceAddResetBinding.inflate(getInflater());
	}

	@Override
	public void jumpToInputRouterInfoPage() {
		startActivity(DeviceAddRouterInfoActivity.class);
	}

	@Override
	public void showChooseConfigWay() {
		// AP configuration is not offered from this screen; only a toast is shown.
		QvToastUtil.showS("Currently,Ap configuration is not supported");
	}

	@Override
	public void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo deviceInfo) {
		RouterService.DeviceAdd(it -> {
			// deviceAddInfo is replaced before createIntent() runs, so anything that call reads
			// from this activity already reflects the found device.
			deviceAddInfo = new DeviceAddInfo(5, deviceInfo, true);
			Intent intent = createIntent();
			it.addIpDevice(mContext, intent);
		});
	}
}
