/*
 * Supplies the device list screen with data and device commands. getDeviceOperationItemList
 * decides which menu entries a device gets, using the private isSupportConfig and
 * isSupportVdpSetting checks. Each command (alarm state, unlock, light, smart light, elevator) is
 * forwarded to QvDeviceSDK with the caller's listener. Fisheye state and the device list come back
 * as Observables: the fisheye callback is wrapped in one that starts on an io thread, and list
 * results are delivered on the main thread.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceListModel;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.device.manage.ui.contract.DeviceManageContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceManageModel extends BaseDeviceListModel implements DeviceManageContract.Model {

    /**
     * Checks are ordered and the first match wins: shared gives false, IoT gives true, IP-added
     * gives true only if the stored uid equals "true", HS cloud gives false, VSU gives true only
     * when not LAN-connected, and anything else gives false. For example, an owned non-IoT VSU
     * device on the LAN gets false.
     */
    private boolean isSupportConfig(Device device) {
        if (device.isShareDevice()) {
            return false;
        }

        if (device.isIotDevice()) {
            return true;
        }

        if (device.isIpAdd()) {
            // The uid is read from the device database table by cid; comparing from the literal
            // side keeps a null result from throwing and treats it as false.
            String sUid = QvDeviceBean_Table.getUid(device.getCid());
            if("true".equals(sUid)){
                return true;
            }
            return false;
        }

        if (device.isHsCloudDevice()) {
            return false;
        }

        if (device.isVsuDevice()) {
            if (device.isHsCloudDevice()) {
                return false;
            }
            return !device.isLanConnect();
        }
        return false;
    }

    private boolean isSupportVdpSetting(Device device) {
        if (device.isVdpDevice()) {
            return true;
        }
        return false;
    }

    @Override
    public List<DeviceOperationItem> getDeviceOperationItemList(Device device) {
        List<DeviceOperationItem> dataList = new ArrayList<>();
        DeviceOperationItem item = new DeviceOperationItem(0, R.drawable.device_icon_operation_preview, R.string.real_preview_menu1);
        dataList.add(item);
        // Share requires a logged-in mode, a device the user owns, and an add type other than 5.
        if (!AppVariate.isNoLoginMode() && !device.isShareDevice() && device.getAddType() != 5) {
            item = new DeviceOperationItem(1, R.drawable.device_icon_operation_share, R.string.device_share);
            dataList.add(item);
        }

        if (isSupportConfig(device)) {
            item = new DeviceOperationItem(2, R.drawable.device_icon_operation_remote_configuration, R.string.device_remote_configuration);
            dataList.add(item);
        }

        if (isSupportVdpSetting(device)) {
            // The key-setting entry reuses the remote-configuration icon with its own label.
            item = new DeviceOperationItem(5, R.drawable.device_icon_operation_remote_configuration, R.string.key_setting);
            dataList.add(item);
        }
        item = new DeviceOperationItem(3, R.drawable.device_icon_operation_device_detail, R.string.device_info);
        dataList.add(item);

        item = new DeviceOperationItem(6, R.drawable.device_icon_top, R.string.key_device_move_top);
        dataList.add(item);

        item = new DeviceOperationItem(4, R.drawable.device_icon_operation_delete_device, R.string.device_delete);
        dataList.add(item);

        return dataList;
    }

    @Override
    public void callElevator(String cid, int floorNumber, SimpleLoadListener listener){
        QvDeviceSDK.getInstance().callElevator(cid,floorNumber, listener);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void setAlarmStatus(String cid, int currentEnum, String currentValue, SimpleLoadListener listener) {
        // Arguments reach the SDK unchanged and in the same order.
        QvDeviceSDK.getInstance().setAlarmStatus(cid, currentEnum, currentValue, listener);
    }

    @Override
    public void deviceUnlock(String cid, int onUnlock, int channel, String pwd, SimpleLoadListener loadListener) {
        // Arguments are passed through positionally to the SDK unlock call.
        QvDeviceSDK.getInstance().deviceUnlock(cid, onUnlock, channel, pwd, loadListener);
    }

    @Override
    public void setLightStatus(String cid, int isOnEnum,SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setLightStatus(cid, isOnEnum, listener);
    }

    @Override
    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid) {
        // Turns the SDK callback into an Observable; on success it emits the single channel
        // setting and then completes.
        return Observable.create((ObservableOnSubscribe<DeviceFishEyeSettingResp.Body.Content.Channel>) emitter ->
                QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, result -> {
                    if (result.retSuccess()) {
                        emitter.onNext(result.getResult());
                        emitter.onComplete();
                    }
                })
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean showLoading) {
        // Switches delivery to the main thread, so subscribers can update views directly.
        return  SdkDeviceCoreHelper.getInstance().queryDeviceList(showLoading).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void setSmartLightStatus(Device device, SubDevice subDevice, boolean isOn, SimpleLoadListener listener) {
        // Only the sub-device code and on/off flag are set; the other two light fields are null.
        QvSmartLightInfo lightInfo = new QvSmartLightInfo(subDevice.getCode(), isOn, null, null);

        // Sends a one-element list, so each call switches exactly one light.
        QvDeviceSDK.getInstance().setSmartLightInfo(device.getCid(), Collections.singletonList(lightInfo), listener);
    }
}
