/*
 * Shows the device list and routes every action taken on it. The presenter queries devices and
 * calls back the show methods, which replace the contents of the devices list the adapter holds.
 * Taps in the adapter go back to the presenter for operations, unlocking, alarms and lights, or
 * straight to preview. Detail, settings, share, password and import screens open by intent or by
 * router path, with a not-supported message when a route or preview screen can't be opened. Login
 * and device-change events from the event bus start a fresh query.
 */
package com.taltalia.eye.device.manage.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmFragmentDeviceManageBinding;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.adapter.DeviceAdapter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.device.manage.ui.model.DeviceManageModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceManagePresenter;
import com.taltalia.eye.publico.base.BaseFragment;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.PreviewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list, the main screen's default section: the account's and this phone's devices with
 * their online state and labels; the setting icon of a row opens its operations menu.
 */
@Route(path = "/deviceManage/deviceList")
public class DeviceManageFragment extends BaseFragment<DmFragmentDeviceManageBinding, DeviceManagePresenter>
        implements DeviceManageContract.View {

    /**
     * Request code handed to the add-device flow started from the add dialog.
     */
    private static final int REQUEST_CODE_ADD_DEVICE = 1;
    /**
     * The adapter holds this same list object, so it is only changed in place and never replaced.
     */
    private final List<Device> devices = new ArrayList<>();
    private DeviceAdapter adapter;
    /**
     * The latest operations menu, kept so hideDeviceOperationPopWindow can close it.
     */
    private AlertDialog operationDialog;

    @Override
    protected DmFragmentDeviceManageBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return DmFragmentDeviceManageBinding.inflate(inflater, container, false);
    }

    @Override
    public DeviceManagePresenter createPresenter() {
        return new DeviceManagePresenter(new DeviceManageModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The service found at the "/main/Function" route is passed on to the adapter.
        MainService mainService = RouterCenter.INSTANCE.navigationService("/main/Function");
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceAdapter(mContext, binding.rvDeviceList, binding.llTitle, devices, mainService);
        binding.rvDeviceList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        binding.tvAddDevice.setOnClickListener(v -> new AlertDialog.Builder(mContext).setTitle(R.string.device_add_device)
                .setItems(new String[]{getString(R.string.key_scan_qr_code), getString(R.string.device_input_cloud_id),
                        getString(R.string.device_import)}, (d, which) -> {
                    // Indexes follow the item array: 0 scans a QR code, 1 enters a cloud ID, and
                    // any other index imports.
                    if (which == 0) {
                        com.taltalia.core.export.RouterService.DeviceAdd(service -> service.addDevice(this, REQUEST_CODE_ADD_DEVICE));
                    } else if (which == 1) {
                        startActivity(new Intent(mContext, com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity.class));
                    } else {
                        jumpToImportHsDev();
                    }
                }).show());
        adapter.setOnItemClickListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void itemClick() {
            }

            @Override
            public void onPreviewChannel(Channel item) {
                jumpToPreview(item.getCid(), item.getChannelNo());
            }

            @Override
            public void onPreviewDevice(Device device) {
                // A tap on a device row goes through the presenter's operation logic with id 0,
                // the same path the menu items take.
                getP().dealDeviceOperationLogic(device, 0);
            }

            @Override
            public void onCallFunction(View view, Device item) {
                getP().moreDeviceOperationSwitch(item);
            }

            @Override
            public void refreshScrollEnable(boolean isEnable) {
            }

            @Override
            public void onCallInner(Device item) {
                jumpToPreview(item.getCid());
            }
        });
        // With no sub-device, the whole device is previewed; otherwise the command type picks the
        // call, and a type not listed here does nothing.
        adapter.setAttachmentClickListener((device, subDevice, position, cmdType, value) -> {
            if (subDevice == null) {
                jumpToPreview(device.getCid());
            } else if (cmdType == SubDevice.TYPE_LOCK) {
                // Unlock is sent with channel 1 and the lock's id.
                getP().deviceUnlock(device, 1, subDevice.getId());
            } else if (cmdType == SubDevice.TYPE_ELEVATOR) {
                getP().callElevator(device, subDevice.getId());
            } else if (cmdType == SubDevice.TYPE_ALARM && subDevice instanceof SubAlarm) {
                SubAlarm alarm = (SubAlarm) subDevice;
                // The value sent flips mode 0: mode 0 sends "1", and any other mode, for example
                // 2, sends "0".
                getP().setAlarmStatus(device, alarm, alarm.getMode(), String.valueOf(alarm.getMode() == 0 ? 1 : 0), position);
            } else if (cmdType == SubDevice.TYPE_SMART_SWITCH) {
                getP().setF1State(device);
            } else if (cmdType == SubDevice.TYPE_SMART_LIGHT) {
                getP().openLight(device, subDevice);
            }
        });
    }

    @Override
    public void processLogic() {
        // First load; the event handlers below query again later.
        getP().queryDeviceList(true);
    }

    /** Someone signed in or out (UserHelper): the list shows what is known of the account, and lists a signed-in one's devices. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLoginChange(com.taltalia.eye.publico.event.MessageLoginChangeEvent event) {
        showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
        if (com.taltalia.eye.publico.common.AppVariate.isLoginSuccess()) getP().queryDeviceList(true);
    }

    @Override
    public void showQueryDeviceListSucceedView(@NonNull List<Device> data) {
        if (checkBindingFail()) return;
        // The copy comes first because data may be the devices list itself, and clearing it would
        // then empty the source before it is added back.
        List<Device> copy = new ArrayList<>(data);
        devices.clear();
        devices.addAll(copy);
        // The empty label follows the new contents, so an empty result shows it.
        binding.tvEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.myNotifyDataSetChanged();
    }

    @Override
    public void showUpdateDeviceListView(@NonNull List<Device> data) {
        // An update redraws the same way as a full query result.
        showQueryDeviceListSucceedView(data);
    }

    @Override
    public void showQueryDeviceListFailView() {
        if (checkBindingFail()) return;
        // A failed query keeps the rows already shown and only updates the empty label.
        binding.tvEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceOperationPopWindow(Device device, List<DeviceOperationItem> dataList) {
        String[] labels = new String[dataList.size()];
        for (int i = 0; i < labels.length; i++) {
            // Each item supplies a string resource id, and the tapped index maps back to the same
            // item's id.
            labels[i] = getString(dataList.get(i).getString());
        }
        operationDialog = new AlertDialog.Builder(mContext).setTitle(device.getDeviceName())
                .setItems(labels, (d, which) -> getP().dealDeviceOperationLogic(device, dataList.get(which).getId()))
                .show();
    }

    @Override
    public void hideDeviceOperationPopWindow() {
        if (operationDialog != null) {
            operationDialog.dismiss();
        }
    }

    @Override
    public void showDeleteDeviceDialog(String cid) {
        // The device is looked up by cid when the user confirms, not when the dialog opens.
        new AlertDialog.Builder(mContext).setMessage(R.string.device_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.general_confirm, (d, w) -> getP().deleteDevice(DeviceManager.getDevice(cid)))
                .show();
    }

    @Override
    public void showEnterUnlockPassword(Device device, int channel, int lockId) {
        EditText input = new EditText(mContext);
        // The password is masked while typed and passed on untrimmed, with the channel and lock id
        // the presenter asked for.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(mContext).setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.general_confirm,
                        (d, w) -> getP().deviceUnlock(device, channel, lockId, input.getText().toString()))
                .show();
    }

    @Override
    public void jumpToDeviceDetailView(String cid) {
        Intent intent = new Intent(mContext, com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity.class);
        intent.putExtra("intent_device_uid", cid);
        startActivity(intent);
    }

    @Override
    public void jumpToPreview(String cid) {
        jumpToPreview(cid, 0);
    }

    /** Channel 0: all channels of the device. */
    private void jumpToPreview(String cid, int channel) {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", cid);
        if (channel > 0) {
            intent.putExtra("intent_device_channel_num", channel);
        }
        // A false return means nothing was opened, and the user is told the feature is not
        // supported.
        if (!PreviewHelper.INSTANCE.startPreviewClass(intent, mContext)) {
            showMessage(R.string.key_device_feature_not_support);
        }
    }

    /** Opens the route's screen for the device, or says the feature is not there yet. */
    private void navigate(String path, String cid) {
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(path).withString("intent_device_uid", cid);
        try {
            // completion resolves the route before navigating; ARouter throws a RuntimeException
            // there when no screen is registered for the path, and that becomes the not-supported
            // message.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
            postcard.navigation(mContext);
        } catch (RuntimeException e) {
            showMessage(R.string.key_device_feature_not_support);
        }
    }

    @Override
    public void showSetting(String cid) {
        Intent intent = new Intent().putExtra("intent_device_uid", cid);
        // Settings open through the service at "/deviceSetting/Function", given only the device
        // uid.
        RouterCenter.INSTANCE.<com.taltalia.core.export.service.DeviceSettingService>navigationService("/deviceSetting/Function")
                .startDeviceConfigActivity(mContext, intent);
    }

    @Override
    public void jumpToDeviceConfigurationView(String cid, boolean isWifi, String deviceType, int addType, int workType) {
        com.taltalia.core.export.RouterService.DeviceConfig(service -> service.config(getActivity(), cid, deviceType, addType, workType));
    }

    @Override
    public void jumpToDeviceShareView(String cid) {
        // No editMode extra is set, so the share screen starts a new share for this device.
        startActivity(new Intent(mContext, com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity.class)
                .putExtra("intent_device_uid", cid));
    }

    /** A device was added, renamed or deleted elsewhere: list again. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onDeviceChange(com.taltalia.eye.publico.event.MessageDeviceChangeEvent event) {
        // Queries with false, where the first load and a login query with true.
        getP().queryDeviceList(false);
    }

    @Override
    public boolean useEventBus() {
        // Turns on the event bus for this fragment, which the two @Subscribe handlers rely on.
        return true;
    }

    @Override
    public void jumpToDeviceModifyPassword(String cid) {
        navigate("/deviceConfig/passwordModifyActivity", cid);
    }

    @Override
    public void jumpToImportHsDev() {
        // Import has no device, so the route gets a null uid.
        navigate("/deviceCompatHs/importActivity", null);
    }

    @Override
    public void showSetLightSuccess(boolean isLightOn) {
        showMessage(isLightOn ? R.string.key_light_on : R.string.key_light_off);
    }

    @Override
    public void showZoneAlarmSettingChange(int zoneId) {
        // Any zone change redraws the whole list.
        adapter.myNotifyDataSetChanged();
    }

    @Override
    public void showOrHideCSTimeoutHint(boolean isShow, int hideTime) {
        if (checkBindingFail()) return;
        binding.tvCsTimeoutHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // hideTime is in seconds: 5 hides the hint after 5000 ms, and 0 or less leaves it showing
        // until this is called again.
        if (isShow && hideTime > 0) {
            // The delayed call passes 0, so hiding schedules nothing further, and checkBindingFail
            // stops it once the view is gone.
            binding.tvCsTimeoutHint.postDelayed(() -> showOrHideCSTimeoutHint(false, 0), hideTime * 1000L);
        }
    }
}
