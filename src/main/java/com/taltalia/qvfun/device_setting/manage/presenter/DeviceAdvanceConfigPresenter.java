/*
 * Decides which advanced-setting entries the view shows, using the device's share, bind and
 * ability flags. It also handles talk mode, time sync and Wi-Fi reconfiguration. queryCurrentState
 * runs each visibility rule in turn and passes the view a numeric entry id with a show or hide
 * flag.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;

import org.greenrobot.eventbus.EventBus;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View> implements
        DeviceAdvanceConfigContract.Presenter {
    public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model model, DeviceAdvanceConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryCurrentState() {
        // Without a device, no entry is told to show or hide.
        if (getDevice() == null) {
            return;
        }
        setModifyStatus();
        setUnlockStatus();
        setWifiConfigStatus();
        setTalkStatus();
        setTimeSynStatus();
        setShortcutSetting();
        setDeviceThumbnail();
        getV().showOrHideView(10, !getDevice().isShareDevice() && getDevice().getDeviceAbility().isSupportAddChannel());
        getV().showOrHideView(7, !getDevice().isShareDevice() && getDevice().getConfigState(24));
    }

    private void setDeviceThumbnail() {
        getV().showOrHideView(6, !getDevice().isHaveMultiChannel());
    }

    private void setShortcutSetting() {
        // Local mode always hides entry 5, whatever the device attachment flag says.
        if (getDevice().isLocalMode()) {
            getV().showOrHideView(5, false);
        } else {
            getV().showOrHideView(5, getDevice().isShowDeviceAttachmentAble());
        }
    }


    private void setModifyStatus() {
        Device device = getDevice();
        // Entry 0 is hidden for shared devices and for devices that are not bound.
        if (device != null && (device.isShareDevice() || !device.isBindDevice())) {
            getV().showOrHideView(0, false);
        } else {
            getV().showOrHideView(0, true);
        }
    }

    private void setUnlockStatus() {
        // Unlike several rules here, sharing is not checked: a bound device that supports unlock
        // shows entry 1 even when shared.
        getV().showOrHideView(1, getDevice().getDeviceAbility().isSupportUnlock() && getDevice().isBindDevice());
    }

    private void setWifiConfigStatus() {
        Device device = getDevice();
        if (device.isShareDevice() || !device.isBindDevice() || !device.getDeviceAbility().isSupportWifiInfo() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(2, false);
        } else {
            getV().showOrHideView(2, true);
        }
    }

    private void setTalkStatus() {
        // Entry 3 needs a bound device that is not limited to QR code unlock. It then passes three
        // checks in order: two-way talk support, not telephone-only, and having a channel. A
        // missing attachment object does not hide it. The talk mode is pushed only when the entry
        // is shown.
        if (getDevice().isBindDevice() && !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            if (!getDevice().getDeviceAbility().isSupportTwoWayTalk()) {
                getV().showOrHideView(3, false);
            } else if (getDevice().getDeviceServiceAttachmentInfo() != null && getDevice().getDeviceServiceAttachmentInfo().isOnlyHaveTelephone()) {
                getV().showOrHideView(3, false);
            } else if (getDevice().getUseDeviceAttachmentInfo() != null && !getDevice().getUseDeviceAttachmentInfo().isHaveChannel()) {
                getV().showOrHideView(3, false);
            } else {
                getV().showOrHideView(3, true);
                getV().showTalkMode(getDevice().getTalkMode());
            }
        } else {
            getV().showOrHideView(3, false);
        }
    }

    private void setTimeSynStatus() {
        Device device = getDevice();
        // Any one of these conditions hides entry 4, including a device model value of 3.
        if (device.isShareDevice()
                || !device.isBindDevice()
                || device.getDeviceModel() == 3
                || !device.getDeviceAbility().isSupportSyncTime()
                || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(4, false);
        } else {
            getV().showOrHideView(4, true);
        }
    }

    @Override
    public void setTalkMode(int talkMode) {
        getM().setTalkMode(talkMode);
        // The view is refreshed from the device, not from the argument, so it shows whatever mode
        // the model left on the device. The event then tells other listeners that this cid
        // changed.
        getV().showTalkMode(getDevice().getTalkMode());

        EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid()));
    }

    @Override
    public void timeSync() {
        getV().showLoading();
        // The result code is shown even when checkConnectRet takes its retry path, whose callback
        // calls timeSync again.
        getM().timeSync(getSimpleLoadListener(code -> {
            checkConnectRet(code, ret -> timeSync());
            getV().showResult(code);
        }));
    }

    @Override
    public void wifiConfig() {
        Device device = getDevice();
        DeviceAddInfo info = new DeviceAddInfo();
        DeviceConfigInfo deviceConfigInfo = null;
        // Config info is looked up by type string first. It falls back to the numeric category
        // when the type is empty or unknown, and only that fallback gets the device name as its
        // alias, which becomes the DeviceAddInfo type.
        if (!TextUtils.isEmpty(device.getDeviceType())) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceType());
        }
        if (deviceConfigInfo == null) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceCategory().intValue());
            deviceConfigInfo.setAlias(device.getDeviceName());
        }
        info.setApPassword(device.getCid());
        info.setUid(device.getCid());
        info.setAuthCode(device.getDefaultOutAuthCode());
        info.setType(deviceConfigInfo.getAlias());
        info.setDeviceConfigInfo(deviceConfigInfo);
        getV().showWifiConfig(info);
    }

}
