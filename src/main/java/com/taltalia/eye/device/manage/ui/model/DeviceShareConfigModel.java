/*
 * Stores the default share settings and edits one friend's share of a device. Default permission,
 * periods and weekdays are read from and written to SpUtil as one ShareConfigParam. The share
 * operations wrap their arguments for QvShareSDK, converting the User with toQvUser and a single
 * id or user into one-element lists. A permission change is sent as two chained SDK calls.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceShareConfigModel extends BaseDeviceModel implements DeviceShareConfigContract.Model {

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        // Reads permission, periods and weekdays as three separate preference values.
        return new ShareConfigParam(
                SpUtil.getInstance().getDeviceDefaultSharePermission(),
                SpUtil.getInstance().getDeviceDefaultSharePeriods(),
                SpUtil.getInstance().getDeviceDefaultShareWeekdays());
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam configParam) {
        // A null parameter leaves all three stored defaults unchanged.
        if (configParam == null) return;
        SpUtil.getInstance().setDeviceDefaultSharePermission(configParam.getPowers());
        SpUtil.getInstance().setDeviceDefaultSharePeriods(configParam.getPeriods());
        SpUtil.getInstance().setDeviceDefaultShareWeekdays(configParam.getWeekdays());
    }

    @Override
    public void removeDeviceShare(User user, String devId, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(user.toQvUser(), Collections.singletonList(devId), listener);
    }

    @Override
    public void modifyDeviceShare(User user, Device device, SimpleLoadListener listener) {
        // Permission is changed first, and a non-zero code goes to the listener without touching
        // the schedule; if the permission step succeeds, the schedule call's listener gives the
        // final result.
        QvShareSDK.getInstance().friendsSharePermissionModify(user.toQvUser(), device.getCid(), user.getPowers(), code -> {
            if (code != 0) {
                listener.onResult(code);
                return;
            }
            QvShareSDK.getInstance().friendsShareTimeModify(user.toQvUser(), device.getCid(), user.getWeekdays(), user.getPeriods(), listener);
        });
    }

    @Override
    public void modifyRemark(User user, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(user.toQvUser(), memoName, listener);
    }

    @Override
    public void setSubDevicesShare(String deviceCid, User user, List<? extends SubDevice> subDevices, SimpleLoadListener listener) {
        // Each SubDevice is converted with toQvSubDevice into a raw list sized to the input; the
        // input list must be non-null.
        List qvSubDevices = new ArrayList<>(subDevices.size());
        for (SubDevice subDevice : subDevices) {
            qvSubDevices.add(subDevice.toQvSubDevice());
        }
        QvShareSDK.getInstance().subDevicesAddShare(deviceCid, user.toQvUser(), qvSubDevices, listener);
    }

    @Override
    public void addShare(String cid, User user, SimpleLoadListener listener) {
        // Shares the device with one user by wrapping them in a one-element list.
        QvShareSDK.getInstance().deviceAddShare(cid, Collections.singletonList(user.toQvUser()), listener);
    }
}
