/*
 * Last step of adding a device, where the user gives it a name. Two intent extras choose the
 * layout: intent_device_add_type 3 relabels the preset buttons and saves by binding the device as
 * a channel at an IP from the intent, while intent_device_add_cam 2 changes only the title and
 * icon. Tapping a preset button copies its label into the name field. Save is enabled only while
 * the field has text, and it passes the trimmed name to the presenter. The presenter replies
 * through showConfigPassword, which only finishes, or showConfigCompleted, which returns to the
 * main screen.
 */
package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddConfigBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddConfigModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;

public class DeviceAddConfigActivity extends BaseDeviceActivity<DaActivityDeviceAddConfigBinding, DeviceAddConfigContract.Presenter> implements DeviceAddConfigContract.View, View.OnClickListener {

    @Override
    public void initView(Bundle savedInstanceState) {
        // The type check comes before the camera flag, so an intent that carries both gets the
        // channel layout.
        if (getIntent().getIntExtra("intent_device_add_type", 0) == 3) {
            setTitlebar(getString(R.string.key_device_config_five), false);
            binding.etName.setHint(R.string.key_device_config_five_hint_text);
            binding.ivIcon.setImageResource(R.drawable.add_cam_successful);
            // Relabelling changes the names the user saves, because the click handler copies each
            // button's current text.
            binding.btLiving.setText(getString(R.string.key_garden));
            binding.btBed.setText(getString(R.string.key_kitchen));
            binding.btFront.setText(getString(R.string.key_children));
            binding.btGarden.setText(getString(R.string.key_saloon));
            binding.btBack.setText(getString(R.string.key_hall));
            binding.btOffice.setText(getString(R.string.key_garaje));
            setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
        } else if (getIntent().getIntExtra("intent_device_add_cam", 0) == 2) {
            setTitlebar(getString(R.string.key_add_cam_to_app4), false);
            binding.ivIcon.setImageResource(R.drawable.add_cam_successful);
            setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
        } else {
            setTransparentTitleBar(false);
            binding.ivIcon.setImageResource(R.drawable.icon_edit);
        }
        // This runs in every branch, so all three layouts get a cancel button that leads to
        // backToMain.
        setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());

        // Save starts disabled until the input listener sees text.
        binding.btSave.setEnabled(false);
    }

    @Override
    public void setListener() {
        // This is checked on every change, so clearing the field disables Save again.
        binding.etName.setOnInputChangeListener(text -> binding.btSave.setEnabled(text.length() > 0));
        InputCheckHelper.setDefaultInputFilterVdp(binding.etName.getEtInput());
        binding.btLiving.setOnClickListener(this);
        binding.btBed.setOnClickListener(this);
        binding.btFront.setOnClickListener(this);
        binding.btGarden.setOnClickListener(this);
        binding.btBack.setOnClickListener(this);
        binding.btOffice.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);

        binding.clBackground.setOnClickListener(this);
    }

    @Override
    public DeviceAddConfigContract.Presenter createPresenter() {
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(), this);
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to the main screen instead of returning to the previous add step.
        backToMain();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_living || id == R.id.bt_bed || id == R.id.bt_front || id == R.id.bt_garden || id == R.id.bt_back || id == R.id.bt_office) {
            // The preset label replaces whatever name is already typed.
            binding.etName.setEditText(((Button) view).getText().toString());
        } else if (id == R.id.bt_save) {
            // The same type-3 check as in initView picks the save action; the channel IP is read
            // from the intent extra.
            if (getIntent().getIntExtra("intent_device_add_type", 0) == 3) {
                getP().bindDeviceAsChannel(getIntent().getStringExtra("intent_bind_device_channel_ip"), binding.etName.getInputText().trim());
            } else {
                getP().modifyDeviceName(binding.etName.getInputText().trim());
            }
        } else if (id == R.id.cl_background) {
            hideSoftInput();
        }
    }

    @Override
    public void showConfigPassword() {
        // Finishing returns to the previous screen, while showConfigCompleted leaves the add flow
        // for the main screen.
        finish();
    }

    @Override
    public void showConfigCompleted() {
        backToMain();
    }

    @Override
    protected DaActivityDeviceAddConfigBinding getViewBinding() {
        return DaActivityDeviceAddConfigBinding.inflate(getInflater());
    }

    @Override
    protected boolean isInitNeedChannel() {
        return false;
    }
}
