/*
 * Collects a device's fields and asks the presenter to add it, in one of two modes chosen once
 * from the intent in initView. In cloud mode, the uid and auth code are prefilled from a scanned
 * DeviceAddInfo or a plain uid extra. In IP mode, the same fields hold the address and password,
 * port and user fields appear, and a one-time LAN search list can fill the address and port. On
 * success it sets RESULT_OK and opens configuration through RouterService.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.adapter.AddDevDialogAdapter;
import com.taltalia.eye.device.add.ui.adapter.OnlineListAdapter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.model.AddDeviceModel;
import com.taltalia.eye.device.add.ui.presenter.AddDevicePresenter;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the device of dev_uId (or of the scanned deviceBindQrCodeInfo) to the account: its name and
 * verification code, then the bind. With device_add_type_ip it adds a device by its IP address, port,
 * user and password to this phone instead; a device found on this network fills in its address.
 */
public class AddDeviceActivity extends TitlebarBaseActivity<DaActivityAddDeviceBinding, AddDeviceContract.Presenter> implements AddDeviceContract.View {
    /** The kinds a device added by IP may be, as device categories (device_type), and their names. */
    private static final int[] DEVICE_TYPES = {6, 11};
    /**
     * Index-aligned with DEVICE_TYPES: entry i names DEVICE_TYPES[i], so both arrays must grow
     * together.
     */
    private static final int[] DEVICE_TYPE_NAMES = {R.string.da_device_type_camera, R.string.da_device_type_nvr};

    /**
     * Read once in initView; setListener uses it to choose which DeviceCard to build.
     */
    private boolean ipAdd;
    /**
     * The category sent with an IP-added card. It starts from the device_type extra, defaulting to
     * DEVICE_TYPES[0] (6), and changes only through the type dialog.
     */
    private int deviceType;

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public AddDeviceContract.Presenter createPresenter() {
        return new AddDevicePresenter(new AddDeviceModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ipAdd = getIntent().getBooleanExtra("device_add_type_ip", false);
        if (ipAdd) {
            initIpAddView();
            return;
        }
        setTitlebar(getString(R.string.device_add_device));
        DeviceAddInfo info = getIntent().getParcelableExtra("deviceBindQrCodeInfo");
        // The scanned info wins over dev_uId; when both are absent, the field is set to an empty
        // string rather than null.
        String uid = info != null ? info.getUid() : getIntent().getStringExtra("dev_uId");
        binding.etUid.setEditText(uid == null ? "" : uid);
        if (info != null && info.getAuthCode() != null) binding.etAuthCode.setEditText(info.getAuthCode());
    }

    private void initIpAddView() {
        setTitlebar(getString(R.string.key_add_ip_device));
        binding.etUid.setHint(R.string.da_input_ip);
        binding.etAuthCode.setHint(R.string.input_pwd);
        binding.etPort.setVisibility(View.VISIBLE);
        binding.etUser.setVisibility(View.VISIBLE);
        binding.tvDeviceType.setVisibility(View.VISIBLE);
        binding.lvLan.setVisibility(View.VISIBLE);
        deviceType = getIntent().getIntExtra("device_type", DEVICE_TYPES[0]);
        showDeviceType();
        List<DeviceLanSearchInfo> found = new ArrayList<>();
        // LAN results are read once here; devices found later do not appear until the screen is
        // created again.
        for (QvLanSearchInfo info : QvJniApi.getLanSearchInfo()) {
            found.add(new DeviceLanSearchInfo(info));
        }
        OnlineListAdapter adapter = new OnlineListAdapter(found, this);
        // A tapped entry overwrites the address and port fields, but not the name or password.
        adapter.setOnItemClickListener(info -> {
            binding.etUid.setEditText(info.getIp());
            binding.etPort.setEditText(String.valueOf(info.getPort()));
        });
        binding.lvLan.setAdapter(adapter);
    }

    /**
     * Maps deviceType to its array position, falling back to 0. For example, 11 gives 1, while an
     * unknown value such as 9 gives 0, so the camera name shows even though deviceType stays 9
     * until one is picked.
     */
    private int deviceTypeIndex() {
        for (int i = 0; i < DEVICE_TYPES.length; i++) {
            if (DEVICE_TYPES[i] == deviceType) return i;
        }
        return 0;
    }

    private void showDeviceType() {
        binding.tvDeviceType.setText(DEVICE_TYPE_NAMES[deviceTypeIndex()]);
    }

    /** The kinds of device, the current one marked; picking one makes it the device's kind. */
    private void showDeviceTypeDialog() {
        String[] names = new String[DEVICE_TYPE_NAMES.length];
        for (int i = 0; i < names.length; i++) names[i] = getString(DEVICE_TYPE_NAMES[i]);
        ListView list = new ListView(this);
        list.setAdapter(new AddDevDialogAdapter(this, names, deviceTypeIndex()));
        // The dialog must exist before the listener is added, since the listener dismisses it;
        // picking position i sets DEVICE_TYPES[i].
        AlertDialog dialog = new AlertDialog.Builder(this).setView(list).show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            deviceType = DEVICE_TYPES[position];
            showDeviceType();
            dialog.dismiss();
        });
    }

    @Override
    public void setListener() {
        binding.tvDeviceType.setOnClickListener(v -> showDeviceTypeDialog());
        // The name and uid are trimmed, but the auth code or password is passed as typed, so
        // surrounding spaces stay part of it.
        binding.btAdd.setOnClickListener(v -> getP().addDevice(ipAdd ? ipDeviceCard() : new DeviceCard(binding.etName.getInputText().trim(),
                binding.etUid.getInputText().trim(), binding.etAuthCode.getInputText())));
    }

    private DeviceCard ipDeviceCard() {
        DeviceCard card = new DeviceCard(binding.etName.getInputText().trim(), binding.etUid.getInputText().trim(),
                binding.etAuthCode.getInputText());
        card.setIpAdd(true);
        card.setUsername(binding.etUser.getInputText().trim());
        String port = binding.etPort.getInputText().trim();
        // isDigitsOnly accepts an empty string, so the isEmpty check keeps parseInt from seeing
        // it. For example, "8080" gives 8080, while an empty or "80a" port gives 0.
        card.setPort(TextUtils.isDigitsOnly(port) && !port.isEmpty() ? Integer.parseInt(port) : 0);
        card.setDeviceCategory(deviceType);
        return card;
    }

    @Override
    public void showAddUnsupportedDeviceView() {
        showMessage(R.string.device_add_unsupported);
    }

    @Override
    public void showAddDeviceSucceedView(DeviceCard deviceCard) {
        // The OK result reaches the caller, such as QrCodeScanActivity, only when this activity
        // finishes. The intent passes the card's cid as intent_device_uid to configDevice.
        setResult(RESULT_OK);
        android.content.Intent intent = new android.content.Intent().putExtra("intent_device_uid", deviceCard.getQvDeviceCid());
        com.taltalia.core.export.RouterService.DeviceAdd(service -> service.configDevice(this, intent));
    }
}
