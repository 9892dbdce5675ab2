/*
 * Declares the MVP contract for the device list screen: View, Presenter and Model each extend
 * their counterpart in BaseDeviceListContract and add device-specific operations. The presenter
 * takes user actions such as the operation menu, door unlock, alarm state, lights, elevator call,
 * delete and list refresh, and hands the device work to the Model. It then drives the View to show
 * the outcome or navigate to another screen. Model methods report either through a
 * SimpleLoadListener callback or by returning an RxJava Observable that the presenter subscribes
 * to.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubAlarm;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceManageContract {

    interface View extends BaseDeviceListContract.View {

        void showSetting(String cid);

        void showSetLightSuccess(boolean isLightOn);

        /**
         * Shows the per-device operation menu; the list has the same element type that
         * Model.getDeviceOperationItemList builds, and the popup is closed again through
         * hideDeviceOperationPopWindow.
         */
        void showDeviceOperationPopWindow(Device device, List<DeviceOperationItem> dataList);
        void hideDeviceOperationPopWindow();

        /**
         * Opens remote configuration; the caller supplies the connection kind, device type, add
         * type and work type along with the id.
         */
        void jumpToDeviceConfigurationView(String cid, boolean isWifi, String deviceType, int addType, int workType);

        void jumpToDeviceShareView(String cid);

        void jumpToDeviceModifyPassword(String cid);

        void jumpToDeviceDetailView(String cid);

        void jumpToPreview(String cid);

        void showDeleteDeviceDialog(String cid);

        void showZoneAlarmSettingChange(int zoneId);

        void showEnterUnlockPassword(Device device, int channel, int zoneAlarmSetting);

        void showQueryDeviceListFailView();

        /**
         * Callers must pass a non-null list, so an account with no devices is shown with an empty
         * list rather than null.
         */
        void showQueryDeviceListSucceedView(@NonNull List<Device> data);

        /**
         * Same non-null rule as the success view, used when an already shown list is refreshed.
         */
        void showUpdateDeviceListView(@NonNull List<Device> data);

        void jumpToImportHsDev();
        void showOrHideCSTimeoutHint(boolean isShow, int hideTime);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {

        void ignoreTimeout();

        void checkBindStatus(Device device, DeviceHelper.OnAuthBindCallBack callBack);

        void moreDeviceOperationSwitch(Device device);

        void dealDeviceOperationLogic(Device device, int itemId);

        void deleteDevice(Device device);

        void setAlarmStatus(Device device, SubAlarm subAlarm, int currentValue, String newValue, int subDeviceIndex);

        void deviceUnlock(Device device, int channel, int lockID);

        //门禁下发密码
        void deviceUnlock(Device device, int channel, int lockID, String password);

        void callElevator(Device device, int floorNumber);

        void onAccountInfoChange();

        void openLight(Device device, SubDevice subDevice);

        void queryDeviceFisheyeState(String cid);

        void setLogout();

        void queryDeviceList(boolean showLoading);

        void setF1State(Device device);

        void onBatterInfoChange(String cid);
    }

    interface Model extends BaseDeviceListContract.Model {

        void setSmartLightStatus(Device device, SubDevice subDevice, boolean isOn, SimpleLoadListener listener);

        void setAlarmStatus(String cid, int currentValue, String newValue, SimpleLoadListener listener);

        /**
         * Unlike the presenter's three-argument deviceUnlock, every Model unlock call carries a
         * password argument.
         */
        void deviceUnlock(String cid, int channel, int lockID, String password, SimpleLoadListener listener);

        void callElevator(String cid, int floorNumber, SimpleLoadListener listener);

        List<DeviceOperationItem> getDeviceOperationItemList(Device device);

        /**
         * Returns an Observable, so the caller must subscribe to get the deletion result.
         */
        Observable<AppComResult> deleteDevice(@NonNull Device device);

        void setLightStatus(String cid, int isOnEnum,SimpleLoadListener listener);

        /**
         * Emits the fisheye settings of a single channel rather than the whole settings response.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String cid);

        /**
         * In DeviceManageModel, results of this Observable arrive on the Android main thread.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean showLoading);
    }
}
