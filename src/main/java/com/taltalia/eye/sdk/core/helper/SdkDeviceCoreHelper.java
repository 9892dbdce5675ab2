/*
 * Wraps the device-core API calls in RxJava observables and, when a call succeeds, applies the
 * change to the DeviceManager cache, posting EventBus events when a device is added or deleted.
 * queryDeviceList chains up to three stages with concat: the cached list, the cloud list merged
 * into the cache, and online state merged into the cache. initDeviceList subscribes to all three,
 * keeps the latest list in deviceList and signals its listener. After completion it walks that
 * list and, through SDK callbacks, sets device categories and per-channel fisheye flags. One
 * instance is shared through a lazy holder, and every API call goes to the QvDeviceCoreApi
 * singleton.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.add.entity.DeviceQrCodeV2;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.sdk.base.api.IDeviceCoreApi;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkDeviceCoreDispatcher;
import com.taltalia.eye.sdk.core.util.SdkLocalRetUtil;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvGsonUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备模块 - 功能接口，对结果进行处理，并推送及存储处理结果，提供rx同步、异步接口
 */
public class SdkDeviceCoreHelper {

    private static final String TAG = "SDK_";
    /**
     * Holds the last non-null list emitted to the observer in initDeviceList; its onComplete
     * iterates this field, so it is written by onNext before it is read.
     */
    private List<Device> deviceList;
    /**
     * Filled lazily by getDispatcher.
     */
    private SdkDeviceCoreDispatcher mDispatcher;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, on the first
     * getInstance call, and JVM class initialisation makes that happen once across threads.
     */
    private static class SingletonInstance {
        private static final SdkDeviceCoreHelper INSTANCE = new SdkDeviceCoreHelper();
    }

    public static SdkDeviceCoreHelper getInstance() {
        return SdkDeviceCoreHelper.SingletonInstance.INSTANCE;
    }

    private SdkDeviceCoreHelper() {

    }

    /**
     * Uses protocol 0, so every caller in this class reaches the same API object.
     */
    private IDeviceCoreApi getApi() {
        return getApiByProtocol(0);
    }

    /**
     * The protocol argument is not read; the QvDeviceCoreApi singleton is returned for any value.
     */
    @NonNull
    private IDeviceCoreApi getApiByProtocol(int protocol) {
        return QvDeviceCoreApi.getInstance();
    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Runs asynchronously and mutates the passed Device inside callbacks. On code 0 the reply is
     * split on spaces and its first token is stored as the direct device's ip-add id. A reply
     * starting with "um" sets category 2. Otherwise a second request fetches QR-code JSON, whose M
     * prefix selects category 5 ("UVR"), 11 ("NVR") or 6, and whose U value is used as the shadow
     * id for getChannelState.
     */
    private void getDeviceNetWorkCloud(Device device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getCid(), qvIpcResultStringQvResult -> {
            if (qvIpcResultStringQvResult.getCode() == 0) {
                // With no space in the reply, arr[0] is the whole string; an empty reply gives
                // arr[0] equal to "".
                String[] arr = qvIpcResultStringQvResult.getResult().split(" ");
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if (qvDevice != null) {
                    QvDeviceBean_Table.updateIpAddId(qvDevice, arr[0]);
                }
                if (qvIpcResultStringQvResult.getResult().startsWith("um")) {
                    device.setDeviceCategory(2);
                } else {
                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                        DeviceQrCodeV2 deviceQrCodes = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                        if (deviceQrCodes != null) {
                            if (deviceQrCodes.getM().startsWith("UVR")) {
                                device.setDeviceCategory(5);
                            } else if (deviceQrCodes.getM().startsWith("NVR")) {
                                device.setDeviceCategory(11);
                            } else {
                                device.setDeviceCategory(6);
                            }
                            getChannelState(device, deviceQrCodes.getU());
                        }
                    });
                }
                // Issued on both branches right after the QR request is sent, without waiting for
                // its answer.
                queryDeviceFisheyeState(device.getCid());
            }
        });
    }

    /**
     * Caches the dispatcher singleton on first use; no locking, so two threads may both look it
     * up, which yields the same instance.
     */
    private SdkDeviceCoreDispatcher getDispatcher() {
        SdkDeviceCoreDispatcher temp = this.mDispatcher;
        if (temp == null) {
            temp = SdkDeviceCoreDispatcher.getInstance();
            this.mDispatcher = temp;
        }
        return temp;
    }

    /**
     * ************************************************************************************************
     * 对SDK接口返回结果进行处理，并且更新缓存
     * ****************************************设备相关*************************************************
     */

    public void initDeviceList(boolean bWaitGetOnlineState, SimpleLoadListener listener) {
        // The call below passes withOnlineState = true, so up to three items arrive: local, cloud
        // and online state. With limit 3 the listener fires on the online-state item; with limit 2
        // it fires on the cloud item, before online state is known.
        int limit = bWaitGetOnlineState ? 3 : 2;
        queryDeviceList(true, true).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppComResult<List<Device>>>() {
                    int count = 0;
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AppComResult<List<Device>> listAppComResult) {
                        // count is -1 only after onError, which marks the run as failed.
                        if (count < 0) {//出现错误后，直接返回，不走接下来的流程
                            return;
                        }

                        count++;
                        // A null payload keeps the previous list, so for example a local result
                        // carrying only -200011 leaves deviceList unchanged.
                        if (listAppComResult.getRespData() != null) {
                            deviceList = listAppComResult.getRespData();
                        }
                        LogUtil.d("count = " + count);
                        // Uses equality, so the listener fires only on the emission that brings
                        // count to limit; fewer emissions mean no success callback.
                        if (count == limit) {
                            listener.onResult(0);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // RxJava does not call onComplete after onError, so the post-processing
                        // loop below is skipped on failure.
                        count = -1;
                        listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {
                        // Runs once all stages have completed. Ip-add devices use the uid stored
                        // in QvDeviceBean_Table: if it is empty the full cloud lookup runs; a "um"
                        // prefix marks the device as not fisheye; any other value fetches the QR
                        // code for the category and queries fisheye state. Fish devices read
                        // channel state from the shadow, and share devices have their channels
                        // pruned.
                        for (Device device : deviceList) {
                            if (device.isIpAdd()) {
                                if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(device.getCid()))) {
                                    getDeviceNetWorkCloud(device);
                                } else {
                                    if (QvDeviceBean_Table.getIpAddUid(device.getCid()).startsWith("um")) {
                                        device.setNotFisheyeDevice(true);
                                    } else {
                                        // Unlike getDeviceNetWorkCloud, this path sets only the
                                        // category and does not read channel state through the QR
                                        // code's U value.
                                        QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.getCid(), result -> {
                                            DeviceQrCodeV2 deviceQrCodes = QvGsonUtil.getInstance().fromJson(result.getResult(), DeviceQrCodeV2.class);
                                            if (deviceQrCodes != null) {
                                                if (deviceQrCodes.getM().startsWith("UVR")) {
                                                    device.setDeviceCategory(5);
                                                } else if (deviceQrCodes.getM().startsWith("NVR")) {
                                                    device.setDeviceCategory(11);
                                                } else {
                                                    device.setDeviceCategory(6);
                                                }
                                            }
                                        });
                                        // Sent immediately after the QR request is issued, not
                                        // from its callback, so the two replies may arrive in
                                        // either order.
                                        queryDeviceFisheyeState(device.getCid());
                                    }
                                }
                            } else if (device.isFishDevice()) {
                                getChannelState(device);
                            } else if (device.isShareDevice()) {
                                deleteDeviceChannel(device);
                            }
                        }
                    }

                });
    }

    // 只保留在子通道列表中存在的通道
    private void deleteDeviceChannel(Device device) {
        // Keeps a channel only if some SubChannel id equals its channelNo. Example: channels 1, 2
        // and 3 with sub ids 1 and 3 keep channels 1 and 3. An empty sub list removes every
        // channel. The survivors are collected first and removed afterwards, because removing
        // while iterating the same list would throw ConcurrentModificationException. The device's
        // own list is edited in place.
        List<Channel> mChannelList = device.getChannelList();
        List<SubChannel> subChannelList = device.getSubChannelList();
        List<Channel> temp = new ArrayList<>();
        for (Channel channel : mChannelList) {
            for (SubChannel subChannel : subChannelList) {
                if (channel.getChannelNo() == subChannel.getId()) {
                    temp.add(channel);
                    break;
                }
            }
        }

        // removeIf needs API 24 (N); on older systems the list is left as it was.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // temp holds the same Channel instances, so contains finds them even with
            // identity-based equals.
            mChannelList.removeIf(channel -> !temp.contains(channel));
        }
    }

    /**
     * Reads the device shadow's fisheye_chn_state as a six-digit binary string, then combines it
     * with the default pattern through compare2Binary. If the result equals the stored model,
     * nothing changes. Otherwise the model is saved and character i drives channel number i+1: '0'
     * clears the fisheye flag and any other digit sets it. Example: "101000" enables channels 1
     * and 3 and disables channels 2, 4, 5 and 6.
     */
    private void getChannelState(Device mDevice) {
        QvOpenSDK.getInstance().getDeviceStatusByShadow(mDevice.getCid(), new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                if (result.getResult() != null && result.getResult() != null &&
                        result.getResult().getFisheye_chn_state() != null) {
                    String temp = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
                    String deviceInfo = ConvertUtils.compare2Binary(temp, ConvertUtils.default2Binary(6));
                    if (mDevice.getFisheyeDeviceModel().equals(deviceInfo)) {
                        return;
                    }

                    mDevice.setFisheyeDeviceModel(deviceInfo);
                    for (int i = 0; i < deviceInfo.length(); i++) {
                        String num = String.valueOf(deviceInfo.charAt(i));

                        List<Channel> mChannelList = mDevice.getChannelList();
                        List<SubChannel> mSubChannelList = mDevice.getSubChannelList();

                        // A non-digit character makes parseInt throw; only that position is
                        // skipped, and the loop goes on to the next one.
                        try {

                            for (Channel channel : mChannelList) {
                                if (channel.getChannelNo() == i + 1) {
                                    if (Integer.parseInt(num) == 0) {
                                        channel.isFishEyeEnable = false;
                                    } else {
                                        channel.isFishEyeEnable = true;
                                    }
                                }
                            }

                            for (SubChannel subChannel : mSubChannelList) {
                                if (subChannel.getId() == i + 1) {
                                    if (Integer.parseInt(num) == 0) {
                                        subChannel.isFishEyeEnable = false;
                                    } else {
                                        subChannel.isFishEyeEnable = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        });
    }

    /**
     * Same mapping as the single-argument version, but the shadow is read for the given id, such
     * as the U value from a QR code, while the flags and model are written to mDevice.
     */
    private void getChannelState(Device mDevice, String cid) {
        QvOpenSDK.getInstance().getDeviceStatusByShadow(cid, new LoadListener<QvMqttDeviceShadowMessage>() {
            @Override
            public void onResult(QvResult<QvMqttDeviceShadowMessage> result) {
                if (result.getResult() != null && result.getResult() != null &&
                        result.getResult().getFisheye_chn_state() != null) {
                    String temp = ConvertUtils.int2Binary(result.getResult().getFisheye_chn_state(), 6);
                    String deviceInfo = ConvertUtils.compare2Binary(temp, ConvertUtils.default2Binary(6));
                    if (mDevice.getFisheyeDeviceModel().equals(deviceInfo)) {
                        return;
                    }

                    mDevice.setFisheyeDeviceModel(deviceInfo);
                    for (int i = 0; i < deviceInfo.length(); i++) {
                        String num = String.valueOf(deviceInfo.charAt(i));

                        List<Channel> mChannelList = mDevice.getChannelList();
                        List<SubChannel> mSubChannelList = mDevice.getSubChannelList();

                        try {

                            for (Channel channel : mChannelList) {
                                if (channel.getChannelNo() == i + 1) {
                                    if (Integer.parseInt(num) == 0) {
                                        channel.isFishEyeEnable = false;
                                    } else {
                                        channel.isFishEyeEnable = true;
                                    }
                                }
                            }

                            for (SubChannel subChannel : mSubChannelList) {
                                if (subChannel.getId() == i + 1) {
                                    if (Integer.parseInt(num) == 0) {
                                        subChannel.isFishEyeEnable = false;
                                    } else {
                                        subChannel.isFishEyeEnable = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        });
    }

    /**
     * The Device is looked up in the cache when the call is made, not when the reply comes back.
     * The fisheyeMode value is a comma list where entry i drives channel i+1. Example: "1,0,1"
     * enables channels 1 and 3 and disables channel 2. The raw value is stored as the model, and
     * an unchanged value returns early.
     */
    private void queryDeviceFisheyeState(String cid) {
        Device mDevice = DeviceManager.getDevice(cid);
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid, qvIpcResultQvFishEyeSettingQvResult -> {
            if (qvIpcResultQvFishEyeSettingQvResult.retSuccess()) {
                String[] arrs = qvIpcResultQvFishEyeSettingQvResult.getResult().fishEye.fisheyeMode.value.split(",");
                // An unknown cid ends here, after the split, and nothing is written.
                if (mDevice == null) {
                    return;
                }
                if (mDevice.getFisheyeDeviceModel().equals(qvIpcResultQvFishEyeSettingQvResult.getResult().fishEye.fisheyeMode.value)) {
                    return;
                }

                mDevice.setFisheyeDeviceModel(qvIpcResultQvFishEyeSettingQvResult.getResult().fishEye.fisheyeMode.value);

                for (int i = 0; i < arrs.length; i++) {

                    List<Channel> mChannelList = mDevice.getChannelList();
                    List<SubChannel> mSubChannelList = mDevice.getSubChannelList();

                    // An entry that parseInt rejects, such as " 1" with a leading space, throws
                    // NumberFormatException; it is caught per entry, so the other channels are
                    // still updated.
                    try {

                        for (Channel channel : mChannelList) {
                            if (channel.getChannelNo() == i + 1) {
                                if (Integer.parseInt(arrs[i]) == 0) {
                                    channel.isFishEyeEnable = false;
                                } else {
                                    channel.isFishEyeEnable = true;
                                }
                            }
                        }

                        for (SubChannel subChannel : mSubChannelList) {
                            if (subChannel.getId() == i + 1) {
                                if (Integer.parseInt(arrs[i]) == 0) {
                                    subChannel.isFishEyeEnable = false;
                                } else {
                                    subChannel.isFishEyeEnable = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });
    }

    /**
     * 删除设备
     */
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard card) {
        // On success the device leaves DeviceManager, and a change event is posted with true as
        // its flag. On failure the cached database row is deleted; if that callback reports 0 and
        // the device is in the map, it is removed from the cached list and map, and local ret
        // 200100 is set. The converted result reflects 200100 only if the callback has run by the
        // time convertToAppComResult is called. Both paths run on the main thread.
        return getApi().deleteDevice(card.getuId(), card.isIpAdd())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.deleteDevice(card.getuId());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.taltalia.eye.publico.event.MessageDeviceChangeEvent(card.getuId(), true));
                    } else {
                        AppDatabase.deleteCacheDevice(card.getuId(), resultCode -> {
                            if (resultCode == 0) {
                                Device device = DeviceManager.getDeviceMap().get(card.getuId());
                                if (device != null) {
                                    DeviceManager.getDeviceList().remove(device);
                                    DeviceManager.getDeviceMap().remove(card.getuId());
                                    result.setLocalRet(200100);
                                }
                            }
                        });
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 修改设备名称
     */
    public Observable<AppComResult> modifyDeviceName(Device device, String name) {
        // The cache is updated only when the API reports success; the converted result is returned
        // either way.
        return getApi().modifyDeviceName(device, name)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceName(device.getCid(), name);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 修改设备端口
     */
    public Observable<AppComResult> modifyDevicePort(Device device, String port) {
        // The port is written to the cache only on success.
        return getApi().modifyDevicePort(device, port)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDevicePort(device.getCid(), port);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 修改设备IP地址
     */
    public Observable<AppComResult> modifyDeviceIp(Device device, String addr) {
        // On success, the new umid from the returned QvDevice re-keys the cache, the saved sort
        // order is moved from the old cid to the new one, and the remaining fields are copied from
        // the returned device. A null payload returns the result with the cache left unchanged.
        return getApi().modifyDeviceIp(device, addr)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        // The cid is read before the cache update, so the saved sort order (bare
                        // cids) can be moved from the old cid to the new one.
                        String oldCid = device.getCid();
                        QvDevice netDevice = result.getRespData();
                        if (netDevice == null) {
                            return result.convertToAppComResult();
                        }

                        DeviceManager.modifyDeviceIP(device.getCid(), netDevice.getUmid());
                        DeviceHelper.getInstance().modifySortDevId(oldCid, netDevice.getUmid(), null);
                        DeviceManager.updateDeviceFromDeviceInfoChange(device, netDevice);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 修改设备CgiPort
     */
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean modifyCgiPort, String cgiPort) {
        // The cache records both the flag and the port, and only on success.
        return getApi().modifyDeviceCgiPort(device, modifyCgiPort, cgiPort)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceCgiPort(device.getCid(), modifyCgiPort, cgiPort);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 修改设备All
     */
    public Observable<AppComResult> modifyDeviceAll(Device device) {
        // Copies the whole edited device into the cache after the API accepts it.
        return getApi().modifyDeviceAll(device)
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    if (result.bRetSuccess()) {
                        DeviceManager.modifyDeviceAll(device);
                    }
                    return result.convertToAppComResult();
                });
    }

    /**
     * 添加设备
     */
    public Observable<String> addDevice(@NonNull DeviceCard card) {
        // The new device is listed (DeviceManager) before its cid is handed on.
        return getApi().addDevice(card).flatMap(cid -> queryDeviceList(false, false).takeLast(1).map(list -> {
            // Runs after queryDeviceList(false, false), which fetches the cloud list only.
            // takeLast(1) waits for its final emission, so the cache already holds the new device
            // when the event (flag false) is posted. The list value itself is ignored. If the
            // cloud stage emits nothing, no cid is delivered.
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.taltalia.eye.publico.event.MessageDeviceChangeEvent(cid, false));
            return cid;
        }));
    }

    /**
     * 查询设备能力集和通道数信息
     */
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard card) {
        // Pass-through; nothing is cached here.
        return getApi().queryDevAbilityAndChannelNum(card);
    }

    /**
     * 查询设备绑定状态
     */
    @Deprecated
    public Observable<Integer> queryDevBindState(@NonNull String devId, boolean isIpAdd) {
        // Pass-through to the API; nothing is cached.
        return getApi().queryDevBindState(devId, isIpAdd);
    }

    /**
     * Always includes the local cache result first.
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean withOnlineState) {
        return queryDeviceList(true, withOnlineState);
    }

    /**
     * 查询设备列表（通过接口获取当前账号下设备列表），同时更新本地及缓存
     *
     * @param withLocal       是否先返回本地结果
     * @param withOnlineState 是否获取在线状态
     * @return withLocal为true时依次包含（本地结果、云端结果），否则只包含（云端结果）；withOnlineState为true时最后再包含（在线状态）
     */
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean withLocal, boolean withOnlineState) {
        // 本地设备列表
        Observable<AppComResult<List<Device>>> localList = Observable.<AppComResult<List<Device>>>create(e -> {
            // Runs on each subscription, before the cached list is read.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
            List<Device> deviceList = DeviceManager.getDeviceList();
            LogUtil.i("show device local device: " + deviceList.size());
            // A non-empty cache yields code 200011 with the list; an empty one yields -200011 with
            // no data, which initDeviceList skips because of its null check.
            if (deviceList.size() > 0) {
                e.onNext(new AppComResult<>(200011, deviceList));
            } else {
                e.onNext(new AppComResult<>(-200011));
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io());

        // 云端设备列表
        Observable<AppComResult<List<Device>>> cloudList = getApi().queryDeviceList()
                .subscribeOn(Schedulers.io())
                .flatMap(result -> DeviceManager.updateDeviceListFromSdk(result.getRespData(), result.bRetSuccess(), getAppContext()));

        // 设备在线状态
        Observable<AppComResult<List<Device>>> onlineState = getApi().queryDeviceListOnlineState(DeviceManager.getDeviceList())
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    // The online results are merged into the cache, and the whole cached list is
                    // emitted rather than the response, carrying the response's local ret and a
                    // message derived from it and the error response.
                    DeviceManager.updateDeviceListOnlineState(result.getRespData());
                    AppComResult<List<Device>> out = new AppComResult<>(result.getLocalRet(), DeviceManager.getDeviceList());
                    out.setRetMsg(SdkLocalRetUtil.getRetMsgFromSdkComResult(result.getLocalRet(), result.getErrorResp()));
                    return out;
                });

        // concat subscribes to each stage only after the previous one completes, so the local
        // result comes first and the cloud merge finishes before online state is mapped. Example:
        // (true, false) gives local then cloud; (false, true) gives cloud then online state;
        // (false, false) gives the cloud stage alone. The online-state request object is still
        // built, with the cached list as it is now, each time this method is called.
        return withLocal ? (withOnlineState ?
                Observable.concat(localList, cloudList, onlineState) : Observable.concat(localList, cloudList)) :
                (withOnlineState ? Observable.concat(cloudList, onlineState) : cloudList);
    }

    /**
     * 查询设备在线状态
     */
    public Observable<Integer> queryDevOnlineState(@NonNull String devId) {
        // Pass-through; the state is not written to the cache.
        return getApi().queryDevOnlineState(devId);
    }
}
