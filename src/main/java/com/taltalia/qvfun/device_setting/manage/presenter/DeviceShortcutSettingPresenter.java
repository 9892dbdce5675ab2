/*
 * Shows the sub-devices of the device's attachment info and sends renames and visibility changes
 * for one sub-device through the model. A rename changes the local object only after the device
 * accepts it, then refreshes the view and posts a MessageDeviceChangeEvent with the device cid on
 * the default EventBus so other screens can react.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;

import org.greenrobot.eventbus.EventBus;

/** Shows the device's sub-devices; a tap shows or hides one on the device card, a new name goes to the device. */
public class DeviceShortcutSettingPresenter extends BaseDevicePresenter<DeviceShortcutSettingContract.Model, DeviceShortcutSettingContract.View>
        implements DeviceShortcutSettingContract.Presenter {

    public DeviceShortcutSettingPresenter(DeviceShortcutSettingContract.Model model, DeviceShortcutSettingContract.View view) {
        super(model, view);
    }

    @Override
    public void initData() {
        DeviceAttachmentInfo info = getDevice().getUseDeviceAttachmentInfo();
        // With no attachment info the view is left empty.
        if (info != null) {
            getV().showAttachmentInfo(info);
        }
    }

    @Override
    public void modifyName(SubDevice subDevice, String newName) {
        getV().showLoading();
        getM().modifyName(subDevice, newName, getSimpleLoadListener(code -> {
            // On failure the sub-device keeps its old name and no event is posted.
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            subDevice.setName(newName);
            getV().showDataChange();
            getV().showModifySuccess();
            // The event carries only the cid, so receivers have to reload the device's data
            // themselves.
            EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid()));
        }));
    }

    @Override
    public void switchVisibility(SubDevice subDevice) {
        // Checked: it is shown now, so this hides it.
        getM().setSubDeviceVisibility(subDevice, subDevice.isVisibility(), getSimpleLoadListener(code -> {
            // This callback does not change subDevice's visibility flag; showDataChange only
            // redraws what the sub-device object holds now. Unlike rename, no loading state is
            // shown.
            if (code == 0) {
                getV().showDataChange();
            } else {
                getV().showResult(code);
            }
        }));
    }
}
