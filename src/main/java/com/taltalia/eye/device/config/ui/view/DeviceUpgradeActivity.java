/*
 * Shows a device's firmware upgrade screen, whose content and state the presenter drives. On start
 * it asks the presenter for device info, and the presenter calls back with the version text, a
 * status code, progress percentages and success or failure dialogs. A status of 0 offers an
 * upgrade button that opens a confirmation dialog. Only confirming that dialog calls the
 * presenter's upgrade. Status 1 shows progress with the screen kept awake. Status 2 swaps the hint
 * for a fixed message and turns the button into a close button.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceUpgradeBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.config.ui.model.DeviceUpgradeModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceUpgradePresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTextUtil;

@Route(path = "/deviceConfig/cloudUpgradeIpActivity")
public class DeviceUpgradeActivity
        extends BaseDeviceActivity<DcActivityDeviceUpgradeBinding, DeviceUpgradeContract.Presenter>
        implements DeviceUpgradeContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void processLogic() {
        getP().queryDeviceInfo();
    }

    /**
     * The button's listeners are attached per state in showStatus, so nothing is bound here.
     */
    @Override
    public void setListener() {

    }

    @Override
    protected DcActivityDeviceUpgradeBinding getViewBinding() {
        return DcActivityDeviceUpgradeBinding.inflate(getInflater());
    }

    @Override
    public DeviceUpgradeContract.Presenter createPresenter() {
        return new DeviceUpgradePresenter(new DeviceUpgradeModel(), this);
    }

    @Override
    public void showDeviceVersion(String version) {
        LogUtil.i("showDeviceVersion: " + version);
        // Replacing null with an empty string keeps String.format from inserting the word "null"
        // into the hint.
        if (version == null) version = "";
        String hint = String.format(getString(R.string.key_new_version_hint), version);
        // The version text is handed to QvTextUtil with the link color, so that part of the
        // formatted hint is styled.
        QvTextUtil.ClickBlock clickBlock = new QvTextUtil.ClickBlock(version, false, R.color.public_link, null);
        QvTextUtil.setClickText(binding.tvVersionHint, hint, clickBlock);
    }

    @Override
    public void showStatus(int status) {
        // Status codes other than 0, 1 and 2 leave the screen unchanged.
        switch (status) {
            case 0:
                // The keep-screen-on flag is held only while status 1 is showing and is cleared by
                // both other states.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.key_upgrade);
                // setOnClickListener replaces the previous listener, so the same button opens the
                // confirmation in state 0 and closes the screen in state 2.
                binding.btUpgrade.setOnClickListener(v -> showUpgradeHint());
                break;
            case 1:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.VISIBLE);
                binding.llProcess.setVisibility(View.VISIBLE);
                // Hiding the button during status 1 prevents a second upgrade from being started
                // while one is running.
                binding.btUpgrade.setVisibility(View.INVISIBLE);
                break;
            case 2:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.tvVersionHint.setText(R.string.key_device_manager_be_latest_version);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.ok);
                binding.btUpgrade.setOnClickListener((v) -> finish());
                break;
        }
    }

    @Override
    public void showUpgradeFail() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getString(R.string.key_upgrade_fail));
        // The result dialogs can't be dismissed by an outside tap, only by the yes button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(getString(R.string.key_yes), dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showUpgradeHint() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getString(R.string.key_upgrade_hint));
        dialog.setPositiveClickListener(getString(R.string.key_yes), () -> {
            // The dialog is dismissed before the upgrade request; choosing no only dismisses it
            // and sends nothing.
            dialog.dismiss();
            getP().upgrade();
        });
        dialog.setNegativeClickListener(getString(R.string.key_no), dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showUpgradeProcess(int process) {
        // One value drives both the label and the bar, for example 42 gives the text "42%" and bar
        // progress 42.
        String processString = process + "%";
        binding.tvProcess.setText(processString);
        binding.pbState.setProgress(process);
    }

    @Override
    public void showUpgradeSuccess() {
        MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getString(R.string.key_upgrade_success_1));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(getString(R.string.key_yes), dialog::dismiss);
        dialog.show();
    }
}
