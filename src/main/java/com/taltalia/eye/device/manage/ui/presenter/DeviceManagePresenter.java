/*
 * Presents the device list screen and carries out the operations a user picks on a device.
 * queryDeviceList shows the list from the model and then starts lookups for each device: a cloud
 * id, a QR code, the device shadow and the fisheye setting. These lookups change the same Device
 * objects later and may redraw the list. The other methods start one model or helper call each,
 * and their callbacks return early once the view is detached. The unlock methods chain a
 * permission check, a biometric, password-free or password route, and a password prompt as
 * fallback.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagePresenter extends BaseDeviceListPresenter<DeviceManageContract.Model, DeviceManageContract.View> implements DeviceManageContract.Presenter {
    /**
     * Built once in the constructor and shared by the biometric unlock prompt and setF1State.
     */
    private final QvBiometricUtil biometricUtil;

    public DeviceManagePresenter(DeviceManageContract.Model model, DeviceManageContract.View view) {
        super(model, view);
        // The view's activity must be a FragmentActivity; any other type throws ClassCastException
        // while the presenter is being built.
        biometricUtil = new QvBiometricUtil((FragmentActivity) getV().getActivity());
    }

    @Override
    public void callElevator(Device device, int floorNo) {
        // Loading is hidden in the callback only if the view is still attached, since the callback
        // returns before that step otherwise.
        getV().showLoading();
        getM().callElevator(device.getCid(), floorNo, ret -> {
            if (!isViewAttached()) return;

            getV().hideLoading();
            // Zero shows the success text; every other code goes to showResult.
            if (ret == 0){
                getV().showMessage(R.string.key_shortcut_call_elevator_success);
            }else {
                getV().showResult(ret);
            }
        });
    }

    @Override
    public void queryDeviceList(boolean isOpenLoading) {
        getM().queryDeviceList(isOpenLoading).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                super.onCustomNext(result);
                if (!isViewAttached()) return;
                int localRet = result.getLocalRet();
                // This local code ends the handler before anything is shown, including the network
                // error message further down.
                if (localRet == -200011) return;

                if (result.getRespData() != null){
                    // Every sub channel of a device for which isFishDevice is false gets its
                    // fisheye flag set to true before display.
                    for (Device device : result.getRespData()) {
                        if (!device.isFishDevice()) {
                            for (SubChannel subChannel : device.getSubChannelList()) {
                                subChannel.isFishEyeEnable = true;
                            }
                        }
                    }
                    // The list is shown before the lookups below finish. Those lookups change the
                    // same Device objects later, so category and fisheye flags can change after
                    // display; the shadow lookup (getChannelState) shows the list again.
                    getV().showQueryDeviceListSucceedView(result.getRespData());
                    // The branches exclude each other: IP-added devices take the first branch, so
                    // an IP-added share device never has its channels pruned.
                    for (Device device : result.getRespData()) {
                        if (device.isIpAdd()) {
                            // With no stored ip-add uid, getDeviceNetWorkCloud asks the cloud,
                            // stores the first token it returns and continues the category lookup.
                            if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))){
                                getDeviceNetWorkCloud(device);
                            }else {
                                // A stored uid starting with "um" only marks the device as not
                                // fisheye; no QR, shadow or fisheye query follows.
                                if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")){
                                    device.setNotFisheyeDevice(true);
                                }else {
                                    // The QR model prefix chooses the category: "UVR..." gives 5,
                                    // "NVR..." gives 11, anything else gives 6. The shadow is then
                                    // read with the QR code's U value, but only if the device
                                    // counts as fisheye after that change.
                                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                                        DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson((String) result1.getResult(), DeviceQrCodeV2.class);
                                        if (qrCode != null) {
                                            if (qrCode.getM().startsWith("UVR")) {
                                                device.setDeviceCategory(5);
                                            } else if (qrCode.getM().startsWith("NVR")) {
                                                device.setDeviceCategory(11);
                                            } else {
                                                device.setDeviceCategory(6);
                                            }
                                            if (device.isFishDevice()) {
                                                getChannelState(device, qrCode.getU());
                                            }
                                        }
                                    });
                                    // Runs right after the QR request starts, not in its callback,
                                    // so it sees the category as it was before the QR answer.
                                    if (device.isFishDevice()) {
                                        queryDeviceFisheyeState(device.getCid());
                                    }
                                }
                            }

                        } else if (device.isFishDevice()) {
                            getChannelState(device);
                        } else if (device.isShareDevice()) {
                            deleteDeviceChannel(device);
                        }
                    }
                }

                // Checked after the list handling, so a list that came with data is still shown
                // next to the network error.
                if (localRet == -100001) {
                    getV().showMessage(R.string.net_error);
                }

            }
        });
    }
    @Override
    public void queryDeviceFisheyeState(String cId) {
        // Both lookups happen before the "um" check; the QvDevice is used later without a check
        // for null.
        Device device = DeviceManager.getDevice(cId);
        QvDevice qvDevice = QvVariates.getDevice(cId);
        if (cId.startsWith("um")) return;
        // The result is observed on the main thread, so the flag and database updates below run
        // there.
        getM().queryDeviceFisheyeState(cId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<DeviceFishEyeSettingResp.Body.Content.Channel>(this,false) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        // Errors get only the base observer's handling; the attached branch does
                        // nothing.
                        if (isViewAttached()) {
                        }
                    }

                    @Override
                    public void onCustomNext(DeviceFishEyeSettingResp.Body.Content.Channel channel) {
                        super.onCustomNext(channel);
                        if (isViewAttached()) {
                            // A cid that DeviceManager does not know ends here with nothing
                            // changed.
                            if (device == null) {
                                return;
                            }
                            // The raw mode string becomes the device model, and category 6 is
                            // written to the in-memory QvDevice, the Device and the database bean,
                            // each saved in turn.
                            device.setFisheyeDeviceModel(channel.fishEye.fisheyeMode.value);
                            qvDevice.setDeviceCategory(6);
                            device.setDeviceCategory(6);
                            QvDeviceBean deviceBean = QvDeviceBean_Table.query(qvDevice);
                            deviceBean.setDeviceCategory(6);
                            deviceBean.update();
                            device.save();
                            // Comma separated flags, one per channel: 0 disables the fisheye of channel i + 1
                            String[] split = channel.fishEye.fisheyeMode.value.split(",");
                            // Example: "1,0,1" enables channels 1 and 3 and disables channel 2;
                            // entries beyond the last channel number match nothing and change
                            // nothing.
                            for (int i = 0; i < split.length; i++) {
                                List<Channel> channelList = device.getChannelList();
                                List<SubChannel> subChannelList = device.getSubChannelList();
                                // A non-numeric entry throws NumberFormatException here, which
                                // stops that position only; the next index is still processed.
                                try {
                                    for (Channel channel1 : channelList) {
                                        if (channel1.getChannelNo() == i + 1) {
                                            if (Integer.parseInt(split[i]) == 0) {
                                                channel1.isFishEyeEnable = false;
                                            } else {
                                                channel1.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                    for (SubChannel subChannel1 : subChannelList) {
                                        if (subChannel1.getId() == i + 1) {
                                            if (Integer.parseInt(split[i]) == 0) {
                                                subChannel1.isFishEyeEnable = false;
                                            } else {
                                                subChannel1.isFishEyeEnable = true;
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Uses the device's own cid as the shadow key; the two-argument form lets the IP-add paths
     * pass the QR code's U value instead.
     */
    private void getChannelState(Device device){
        getChannelState(device, device.getCid());
    }
    private void getChannelState(Device finalDevice,String cId){
        // Ids starting with "um" get no shadow query, so their flags stay as the list delivered
        // them.
        if (cId.startsWith("um")){
            return;
        }
        QvOpenSDK.getInstance().getDeviceStatusByShadow(cId, result -> {
                if (result.getResult() != null) {
                    // Only a shadow message that carries a fisheye channel state changes anything;
                    // otherwise the device is left as it was.
                    if (result.getResult() != null && ((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state() != null) {
                        // The state becomes a binary digit string (width argument 6); the string
                        // stored and read below is what compare2Binary returns for it and the
                        // default pattern of the same width.
                        String allEnableModel = ConvertUtils.int2Binary(((QvMqttDeviceShadowMessage) result.getResult()).getFisheye_chn_state(), 6);
                        String enabledM = ConvertUtils.compare2Binary(allEnableModel, ConvertUtils.default2Binary(6));
                        finalDevice.setFisheyeDeviceModel(enabledM);
                        finalDevice.setDeviceCategory(6);
                        finalDevice.save();
                        // Each binary digit marks whether the fisheye of channel i + 1 is enabled
                        for (int i = 0; i < enabledM.length(); i++) {
                            String chS = String.valueOf(enabledM.charAt(i));
                            List<Channel> channelList = finalDevice.getChannelList();
                            List<SubChannel> subChannelList = finalDevice.getSubChannelList();
                            // A character that is not a digit fails parseInt and skips that
                            // position only.
                            try {
                                for (Channel channel : channelList) {
                                    if (channel.getChannelNo() == i + 1) {
                                        if (Integer.parseInt(chS) == 0) {
                                            channel.isFishEyeEnable = false;
                                        } else {
                                            channel.isFishEyeEnable = true;
                                        }
                                    }
                                }
                                for (SubChannel subChannel1 : subChannelList) {
                                    if (subChannel1.getId() == i + 1) {
                                        if (Integer.parseInt(chS) == 0) {
                                            subChannel1.isFishEyeEnable = false;
                                        } else {
                                            subChannel1.isFishEyeEnable = true;
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // These changes arrive after the first display, so the list is drawn again
                        // from DeviceManager's full list if the view is still attached.
                        if (isViewAttached()) getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                    }
                }
        });
    }
    @Override
    public void setAlarmStatus(Device device, SubAlarm alarm, int mode, String cId, int zone) {
        getV().showLoading(true);
        getM().setAlarmStatus(device.getCid(), mode, cId, ret -> {
            if (!isViewAttached()) {
                return;
            }

            // On failure the alarm object is not changed and the zone change is not reported.
            if (ret != 0) {
                getV().hideLoading();
                getV().showResult(ret);
                return;
            }
            // The local mode is updated and saved only when the current mode is zero or more; a
            // negative mode stays, but the zone change is still shown.
            if (alarm.getMode() >= 0) {
                alarm.setMode(mode);
                alarm.update();
            }
            getV().showZoneAlarmSettingChange(zone);
            getV().hideLoading();
        });
    }

    @Override
    public void openLight(Device device, SubDevice subDevice) {
        getV().showLoading();
        // The lambda given to getSuccessSimpleLoadListener runs the success step and reports the
        // light as switched on; true is sent to both the model and the view.
        getM().setSmartLightStatus(device, subDevice, true, getSuccessSimpleLoadListener(ret -> {
            getV().showSetLightSuccess(true);
        }));
    }

    @Override
    public void dealDeviceOperationLogic(Device device, int type) {
        String cId = device.getCid();
        // The type picks the action: 0 preview, 1 share or password change, 2 configuration, 3
        // detail, 4 delete dialog, 5 settings, 6 move to top; any other value does nothing.
        switch (type) {
            case 0:
                // Devices with model 1 pass the bind check first and open the preview through
                // PreviewHelper with the cid as an extra; the rest jump to preview straight away.
                if (device.getDeviceModel() == 1) {
                        checkBindStatus(device, () -> {
                            getV().hideDeviceOperationPopWindow();
                            Intent intent = new Intent();
                            intent.putExtra("intent_device_uid", device.getCid());
                            PreviewHelper.INSTANCE.startPreviewClass(intent, mContext);
                        });
                } else {
                    getV().jumpToPreview(cId);
                }
                break;
            case 1:
                // VDP devices get the password change screen in place of sharing.
                if (device.isVdpDevice()) {
                    getV().jumpToDeviceModifyPassword(cId);
                } else {
                    getV().jumpToDeviceShareView(cId);
                }
                break;

            case 2:
                DeviceHelper.getInstance().checkBindState(this, device, () -> {
                    LogUtil.i("checkBindState");
                    if (isViewAttached()) {
                        // Configuration opens only for online state 1; it gets whether the model
                        // is 3, the type, the category and the channel count. Any other state
                        // shows the offline message and closes the popup.
                        if (device.getDevOnlineState() == 1){
                            getV().jumpToDeviceConfigurationView(cId, device.getDeviceModel() == 3, device.getDeviceType(), device.getDeviceCategory(), device.getChannelList().size());
                        }else {
                            getV().showMessage(R.string.key_device_offline);
                            getV().hideDeviceOperationPopWindow();
                        }
                    }
                });
                break;

            case 3:
                LogUtil.i("checkBindState");
                if (isViewAttached()) {
                    getV().jumpToDeviceDetailView(cId);
                }
                break;

            case 5:
                checkBindStatus(device, () -> getV().showSetting(cId));
                break;
            case 6:
                // Deleting first means the device ends up with exactly one top entry, even if it
                // was already on top, before the list reloads with loading shown.
                DBManager.getInstance(mContext).deleteTopDevice(AppVariate.getUser().getId(),device.getCid());
                DBManager.getInstance(mContext).addTopDeviceList(AppVariate.getUser().getId(), device.getCid());
                queryDeviceList(true);
                getV().hideDeviceOperationPopWindow();
                break;
            case 4:
                getV().showDeleteDeviceDialog(cId);
                break;
            default:
                break;
        }
    }

    //Keeps only the channels that have a matching sub channel
    private void deleteDeviceChannel(Device device) {
        // Example: channels 1, 2 and 3 with sub channels 1 and 3 keep channels 1 and 3; channel 2
        // is removed from the device's own list.
        List<Channel> channelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<Channel> matchedChannelList = new ArrayList<>();
        for (Channel channel : channelList) {
            for (SubChannel subChannel : subChannelList) {
                if (channel.getChannelNo() == subChannel.getId()) {
                    matchedChannelList.add(channel);
                    break;
                }
            }
        }
        // removeIf exists only from API level 24, so below that level the channel list is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            channelList.removeIf(channel -> !matchedChannelList.contains(channel));
        }
    }

    @Override
    public void moreDeviceOperationSwitch(Device device) {
        // The model builds the menu items for this device; the view shows them in the operation
        // popup.
        getV().showDeviceOperationPopWindow(device, getM().getDeviceOperationItemList(device));
    }

    @Override
    public void deleteDevice(Device device) {
        // A null device starts no request.
        if (device == null) return;
        getM().deleteDevice(device).subscribe(new CustomObserver<AppComResult>(this) {
            @Override
            public void onCustomNext(AppComResult result) {
                if (isViewAttached()) {
                    getV().showMessage(result.getRetMsg());
                    // The message is shown whatever the outcome; only on success is the list
                    // redrawn and are the top-device and stream type records for this user and cid
                    // removed.
                    if (result.bRetSuccess()){
                        getV().showUpdateDeviceListView(DeviceManager.getDeviceList());
                        DBManager.getInstance(mContext).deleteTopDevice(AppVariate.getUser().getId(),device.getCid());
                        DBManager.getInstance(getContext()).deleteStreamTypeInfo(AppVariate.getUser().getId(),device.getCid());
                    }
                }
            }
        });
    }

    @Override
    public void deviceUnlock(Device device, int channelNum, int lockNum, String password) {
        getV().showLoading(false);
        // On success the typed password is saved on the device, so later password-free or
        // biometric unlocks send it through startDirectUnlock.
        getM().deviceUnlock(device.getCid(), channelNum, lockNum, password, (ret) -> {
            if (!isViewAttached()) return;

            switch (ret) {
                case 0:
                    device.setUnlockPassword(password);
                    device.update();
                    getV().showMessage(R.string.key_unlock_success);
                    break;
                case -10029:
                    getV().showMessage(R.string.key_device_busy_hint);
                    break;
                default:
                    getV().showResult(ret);
                    break;
            }
            // Loading is hidden after each outcome, once the message has been shown.
            getV().hideLoading();
        });
    }

    @Override
    public void deviceUnlock(Device device, int channelNum, int lockNum) {
        // Both the device ability and the user's permission must allow unlocking; otherwise only
        // the not-supported message appears.
        if (!device.getDeviceAbility().isSupportUnlock() || !device.getDevicePermissionInfo().allowUnlock()) {
            getV().showMessage(R.string.key_device_feature_not_support);
            return;
        }

        // Biometric mode is checked before password-free mode, so a device with both switches set
        // asks for biometrics first.
        if (device.isDeviceSwitchStateBiologicalUnlock()) {
            SystemUtil.requestBiologicalVerify(biometricUtil, true, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onSuccess() {
                    startDirectUnlock(device, channelNum, lockNum);
                }

                @Override
                public void onFail(String msg) {
                    getV().showMessage(msg);
                }

                // Lockout and the text link both fall back to typing the password, which goes
                // through the overload that saves it.
                @Override
                public void onLockout(int code) {
                    getV().showEnterUnlockPassword(device, channelNum, lockNum);
                }

                @Override
                public void onTextClick() {
                    getV().showEnterUnlockPassword(device, channelNum, lockNum);
                }
            });
        } else if (device.isDeviceSwitchStateNoPasswordUnlock()) {
            startDirectUnlock(device, channelNum, lockNum);
        }else {
            getV().showEnterUnlockPassword(device, channelNum, lockNum);
        }
    }

    /**
     * Sends the stored password. A -10028 reply opens the password prompt, so a wrong or missing
     * stored password leads the user to enter one.
     */
    private void startDirectUnlock(Device device, int channelNum, int lockNum) {
        getV().showLoading(true);
        getM().deviceUnlock(device.getCid(), channelNum, lockNum, device.getUnlockPassword(), (ret) -> {
            LogUtil.i("unlock ret: " + ret);
            if (!isViewAttached()) return;
            // Loading is hidden before the result is handled here, unlike the typed password path,
            // which hides it last.
            getV().hideLoading();
            switch (ret) {
                case -10028:
                    getV().showEnterUnlockPassword(device, channelNum, lockNum);
                    break;
                case 0:
                    getV().showMessage(R.string.key_unlock_success);
                    break;
                case -10029:
                    getV().showMessage(R.string.key_device_busy_hint);
                    break;
                default:
                    getV().showResult(ret);
                    break;
            }
        });
    }

    @Override
    public void setF1State(Device device) {
        // Passes the same biometric helper as the unlock prompt, so both share one instance bound
        // to the view's activity.
        DeviceHelper.getInstance().setF1State((BaseActivity) getV().getActivity(), device, biometricUtil);
    }

    /**
     * Left empty: battery and account changes cause no action in this presenter.
     */
    @Override
    public void onBatterInfoChange(String cId) {

    }

    @Override
    public void onAccountInfoChange() {

    }

    private void getDeviceNetWorkCloud(Device device){
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), result -> {
                // A code other than zero ends the lookup with nothing stored and no fisheye query.
                if (result.getCode() == 0){
                    // The reply is split on spaces and its first token is stored as the ip-add id;
                    // for "abc def" that is "abc".
                    String[] split = ((String) result.getResult()).split(" ");
                    QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                    // Without a direct device nothing is stored, so the next list query asks the
                    // cloud again for this device.
                    if (qvDevice != null){
                        QvDeviceBean_Table.updateIpAddId(qvDevice, split[0]);
                    }
                    // A reply starting with "um" gives category 2 and skips the QR lookup; the
                    // fisheye query below is still called and returns early for "um" cids.
                    if (((String) result.getResult()).startsWith("um")) {
                        device.setDeviceCategory(2);
                    }else {
                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result1 -> {
                            DeviceQrCodeV2 qrCode = QvGsonUtil.getInstance().fromJson((String) result1.getResult(), DeviceQrCodeV2.class);
                            if (qrCode != null) {
                                if (qrCode.getM().startsWith("UVR")) {
                                    device.setDeviceCategory(5);
                                } else if (qrCode.getM().startsWith("NVR")) {
                                    device.setDeviceCategory(11);
                                } else {
                                    device.setDeviceCategory(6);
                                }
                                // Unlike the stored-uid path, the shadow is read here without
                                // checking isFishDevice.
                                getChannelState(device, qrCode.getU());
                            }
                        });
                    }
                    queryDeviceFisheyeState(device.getCid());
                }
        });
    }

    @Override
    public void checkBindStatus(Device device, DeviceHelper.OnAuthBindCallBack onAuthBindCallBack) {
        // The caller's callback runs only if the bind check passes and the view is still attached.
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), device, () -> {
            if (isViewAttached()){
                onAuthBindCallBack.onDeviceBind();
            }
        });
    }

    /**
     * Empty: timeout and logout events need no work in this presenter.
     */
    @Override
    public void ignoreTimeout() {

    }

    @Override
    public void setLogout() {

    }
}
