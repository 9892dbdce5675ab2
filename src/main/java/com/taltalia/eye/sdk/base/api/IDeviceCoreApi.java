package com.taltalia.eye.sdk.base.api;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;

import java.util.List;

import io.reactivex.Observable;

/** The device calls of one cloud SDK, as the app's SDK core asks them. */
public interface IDeviceCoreApi {
    Observable<SdkComResult<Object>> deleteDevice(String uid, boolean isIpAdd);

    Observable<SdkComResult<Object>> modifyDeviceName(Device device, String name);

    Observable<SdkComResult<Object>> modifyDevicePort(Device device, String port);

    Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String addr);

    Observable<SdkComResult<Object>> modifyDeviceCgiPort(Device device, boolean modifyCgiPort, String cgiPort);

    Observable<SdkComResult<Object>> modifyDeviceAll(Device device);

    Observable<String> addDevice(DeviceCard card);

    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard card);

    Observable<Integer> queryDevBindState(String devId, boolean isIpAdd);

    /** The cloud's devices followed by the ones stored on this phone for this login. */
    Observable<SdkComResult<List<QvDevice>>> queryDeviceList();

    Observable<SdkComResult<List<QvDeviceOnlineStatus>>> queryDeviceListOnlineState(List<Device> devices);

    Observable<Integer> queryDevOnlineState(String devId);
}
