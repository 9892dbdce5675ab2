/*
 * Device settings screen with rows for video, video flip, LED, SD card, infrared light mode,
 * reboot, volume and summer time, each shown or hidden on request through showOrHideView.
 * processLogic checks the network first. It queries the device state when online; otherwise it
 * swaps the content for an offline panel, whose retry button repeats the same check. onResume
 * calls showAllInfo each time the screen comes back. The infrared mode is picked in
 * PublicChooseActivity, and its result returns through onActivityResult to the presenter. The
 * device uid read from the intent is passed on to the volume and summer-time screens.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceControlModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceControlPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceControlActivity extends BaseDeviceActivity<DciActivityDeviceControlBinding, DeviceControlContract.Presenter> implements DeviceControlContract.View {
    /**
     * Request code for the infrared mode chooser; onActivityResult matches on it.
     */
    private static final int FUNCTION_CHOOSE_INFRARED_LIGHT_MODE = 0;
    private String uId;
    /**
     * Mode numbers follow the chooser's item order and the cases in showInfraredLight: 0 night, 1
     * daylight, 2 automatic. The stored value is sent as the chooser's preselected item.
     */
    private int currentInfraredLightMode = 0;

    @Override
    public void hideView() {
        // The offline panel takes the place of the scrollable settings content. showView reverses
        // this.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_control));

        // This is null if the extra is missing, and it is passed on unchanged to the volume and
        // summer-time screens.
        uId = getIntent().getStringExtra("intent_device_uid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only chooser results with RESULT_OK are handled, so a cancelled choice changes nothing.
        if (requestCode == FUNCTION_CHOOSE_INFRARED_LIGHT_MODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned value goes straight to the presenter; if the extra is missing, it
                // becomes 0, the night mode.
                int newChoose = data.getIntExtra("intent_ret_choose", 0);
                getP().setInfraredLightMode(newChoose);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the SD card, volume or summer-time screens
        // shows the displayed state again.
        getP().showAllInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a network, no query is sent. The offline panel and a message are shown instead.
        if (QvNetUtil.isNetworkConnected(mContext)) {
            getP().queryCurrentState();
        } else {
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public DeviceControlContract.Presenter createPresenter() {
        return new DeviceControlPresenter(new DeviceControlModel(), this);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Returning true consumes every touch on the offline panel, so taps cannot reach the
        // hidden settings rows beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((view, motionEvent) -> true);

        binding.ovVideo.setOnClickListener(v -> getP().videoSwitch());
        binding.ovVideoFlip.setOnClickListener(v -> getP().videoFlipSwitch());
        binding.ovLedControl.setOnClickListener(v -> getP().ledSwitch());
        binding.ovSdCard.setOnClickListener(v -> startActivityOnBind(DeviceTfCardConfigActivity.class));
        // Reboot is sent only after the user confirms in a common dialog.
        binding.btReboot.setOnClickListener(v -> MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart, () -> getP().reboot()));
        binding.ovInfraredLight.setOnClickListener(v -> switchInfraredLightMode());
        binding.ovVolumeSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, DeviceVolumSettingActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        binding.ovSummerTimeSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, SummerTimeSettingActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        // Retry only starts the query again; it does not hide the offline panel itself.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                getP().queryCurrentState();
            } else {
                showMessage(R.string.key_network_unavailable);
            }
        });
    }

    @Override
    public void showInfraredLight(int mode, boolean clickable) {
        // The mode is stored even when it is outside 0 to 2. In that case the label below keeps
        // its previous text.
        currentInfraredLightMode = mode;
        // One flag controls both the arrow and the clicks, so a row that cannot be changed also
        // looks inert.
        binding.ovInfraredLight.setShowArrow(clickable);
        binding.ovInfraredLight.setClickable(clickable);
        switch (mode) {
            case 0:
                binding.ovInfraredLight.setNameEnd(R.string.key_night);
                break;
            case 1:
                binding.ovInfraredLight.setNameEnd(R.string.key_daylight);
                break;
            case 2:
                binding.ovInfraredLight.setNameEnd(R.string.key_automatic);
                break;
        }
    }

    @Override
    public void showOrHideView(int which, boolean isShow) {
        // GONE rather than INVISIBLE, so hidden rows take no space.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        // Indices 0 to 8 map to the rows in this order; any other index is ignored.
        switch (which) {
            case 0:
                binding.ovVideo.setVisibility(visibility);
                break;
            case 1:
                binding.ovVideoFlip.setVisibility(visibility);
                break;
            case 2:
                binding.ovLedControl.setVisibility(visibility);
                break;
            case 3:
                binding.ovSdCard.setVisibility(visibility);
                break;
            case 4:
                binding.btReboot.setVisibility(visibility);
                break;
            case 5:
                binding.ovInfraredLight.setVisibility(visibility);
                break;
            case 6:
                binding.ovSmartSwitch.setVisibility(visibility);
                break;
            case 7:
                binding.ovVolumeSetting.setVisibility(visibility);
                break;
            case 8:
                binding.ovSummerTimeSetting.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showSdCardStatus(boolean clickable, boolean hasError, String subTitle) {
        // The error icon appears only when hasError is set; otherwise 0 is passed for the icon.
        binding.ovSdCard.setIcon(hasError ? R.drawable.preview_btn_sderror : 0);
        binding.ovSdCard.setClickable(clickable);
        binding.ovSdCard.setNameEnd(subTitle);
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected DciActivityDeviceControlBinding getViewBinding() {
        return DciActivityDeviceControlBinding.inflate(getInflater());
    }

    private void switchInfraredLightMode() {
        // The lambda fills in the chooser's intent with a title, the three mode labels and the
        // current choice.
        startActivityForResult(PublicChooseActivity.class, FUNCTION_CHOOSE_INFRARED_LIGHT_MODE, intent -> {
            intent.putExtra("intent_title", getString(R.string.key_infrared_light));
            // The array order must stay night, daylight, automatic so that an item's position
            // matches the mode numbers used elsewhere.
            String[] items = new String[]{
                    String.format(getResources().getString(R.string.key_mode_x), getResources().getString(R.string.key_night)),
                    String.format(getResources().getString(R.string.key_mode_x), getResources().getString(R.string.key_daylight)),
                    String.format(getResources().getString(R.string.key_mode_x), getResources().getString(R.string.key_automatic))
            };
            intent.putExtra("intent_items", items);
            intent.putExtra("intent_current_choose", currentInfraredLightMode);
        });
    }

    @Override
    public void showLedSwitch(boolean ledIsOpen) {
        binding.ovLedControl.setSwitchStatus(ledIsOpen);
    }

    @Override
    public void showRebootSuccess() {
        showMessage(R.string.key_device_reboot);
    }

    @Override
    public void showVideoFlipSwitch(boolean videoFlipIsOpen) {
        binding.ovVideoFlip.setSwitchStatus(videoFlipIsOpen);
    }

    @Override
    public void showVideoSwitch(boolean videoIsOpen) {
        binding.ovVideo.setSwitchStatus(videoIsOpen);
    }

}
