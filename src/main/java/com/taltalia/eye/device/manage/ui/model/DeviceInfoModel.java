/*
 * Carries out edits to a single device's settings from its info screen. Name, IP, port and CGI
 * port edits are delegated to SdkDeviceCoreHelper as Observables, and deletion to DeviceHelper.
 * The auth code, password and username edits look up both the app's Device from DeviceManager and
 * the SDK's QvDevice. They write the new value into the QvDevice, push it through QvOpenSDK, and
 * copy it onto the app Device only when the SDK reports code 0. Devices added by IP are updated
 * with updateIpDeviceInfo. Other devices first refresh their channel count, then are updated with
 * updateHsDevice.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;

import io.reactivex.Observable;

public class DeviceInfoModel extends BaseModel implements DeviceInfoContract.Model {

    /** The SDK's record of the device: one added by IP that is reached directly, else the one of the SDK's list. */
    private static QvDevice sdkDevice(Device device, String cid) {
        // The direct lookup is tried only for IP-added devices, and a null result still falls back
        // to getDevice, so an IP device missing from the direct list is looked up in the regular
        // list.
        QvDevice direct = device != null && device.isIpAdd() ? QvVariates.getDirectDevice(cid) : null;
        return direct != null ? direct : QvVariates.getDevice(cid);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device device) {
        return DeviceHelper.deleteDevice(device);
    }

    @Override
    public void modifyDevAuthCode(String cid, String authCode, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(cid);
        QvDevice qvDevice = sdkDevice(device, cid);
        // Reports -10006 without any SDK call when either the app record or the SDK record is
        // missing.
        if (device == null || qvDevice == null) {
            listener.onResult(-10006);
            return;
        }
        // An unchanged code answers 0 at once and skips the SDK round trip; authCode must be
        // non-null here or equals throws.
        if (authCode.equals(device.getAuthCode())) {
            listener.onResult(0);
            return;
        }
        // The SDK object takes the new code and its encoded password before the update is sent;
        // the app Device is changed only in the success callback below.
        qvDevice.setAuthCode(authCode);
        qvDevice.setPassword(QvEncrypt.EncodeDevicePassword(authCode));

        SimpleLoadListener modifyListener = code -> {
            if (code == 0) {
                // Both values are read back from qvDevice, so the app Device stores the password
                // produced by QvEncrypt.EncodeDevicePassword rather than the raw code.
                device.setAuthCode(qvDevice.getAuthCode());
                device.setDevPassword(qvDevice.getPassword());
            }
            listener.onResult(code);
        };
        // This path calls updateIpDeviceInfo with false for every device, without the isIpAdd
        // branch used by the password and username edits.
        QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, false, result -> modifyListener.onResult(result.getCode()));
    }

    @Override
    public Observable<AppComResult> modifyDeviceName(@NonNull Device device, String name) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, name);
    }

    @Override
    public Observable<AppComResult> modifyDeviceIP(Device device, String ip) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceIp(device, ip);
    }

    @Override
    public Observable<AppComResult> modifyDevicePort(Device device,String port) {
        return SdkDeviceCoreHelper.getInstance().modifyDevicePort(device, port);
    }

    @Override
    public Observable<AppComResult> modifyDeviceCgiPort(Device device, boolean isRemove, String cgiPort) {
        return SdkDeviceCoreHelper.getInstance().modifyDeviceCgiPort(device, isRemove, cgiPort);
    }

    @Override
    public void modifyHsDevPassword(String cid, String password, LoadListener<QvDevice> listener) {
        Device device = DeviceManager.getDevice(cid);
        QvDevice qvDevice = sdkDevice(device, cid);
        if (device == null || qvDevice == null) {
            listener.onResult(new QvResult<>(-10006));
            return;
        }
        //保存密码
        qvDevice.setPassword(password);

        // Used only by the IP branch; the other branch builds its own callback inside
        // correctDeviceParam.
        LoadListener<QvDevice> updateListener = result -> {
            if (result.getCode() == 0) {
                //修改成功了再保存
                device.setDevPassword(password);
            }
            listener.onResult(result);
        };
        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, updateListener);
        } else {
            // A null or failed parameter read leaves the channel count as it was, and the update
            // is still sent.
            QvDeviceHelper.getInstance().correctDeviceParam(qvDevice, result -> {
                if (result != null && result.retSuccess()) {
                    device.setChannelNum(result.getResult().getChannelNum());
                }
                //修改密码也更新设备
                QvOpenSDK.getInstance().updateHsDevice(qvDevice, modifyDevResult -> {
                    if (modifyDevResult == 0) {
                        //修改成功了再保存
                        device.setDevPassword(password);
                        listener.onResult(result);
                    } else {
                        listener.onResult(new QvResult<>(modifyDevResult));
                    }
                });
                // The caller gets the parameter-read result once updateHsDevice succeeds, else
                // its failure code.
            });
        }
    }

    @Override
    public void modifyHsDevUsername(String cid, String username, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(cid);
        QvDevice qvDevice = sdkDevice(device, cid);
        if (device == null || qvDevice == null) {
            listener.onResult(-10006);
            return;
        }
        //保存用户名
        qvDevice.setUsername(username);
        SimpleLoadListener updateListener = code -> {
            if (code == 0) {
                //修改成功了再保存
                device.setDevUserName(username);
            }
            listener.onResult(code);
        };
        // Same split as the password edit: IP devices go straight to updateIpDeviceInfo, while
        // others refresh the channel count first.
        if (device.isIpAdd()) {
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> updateListener.onResult(result.getCode()));
        } else {
            // The channel lookup's outcome does not gate the update; a non-zero code just keeps
            // the old channel count before updateHsDevice runs.
            QvDeviceHelper.getInstance().getChannelNum(device.getCid(), result -> {
                if (result.getCode() == 0) {
                    device.setChannelNum(result.getResult());
                }
                //修改用户名也更新设备
                QvOpenSDK.getInstance().updateHsDevice(qvDevice, updateListener);
            });
        }
    }
}
