/*
 * Builds the two share tables for the friends screen and performs actions on their entries.
 * getShareFormList refreshes the device list and collects shared-in and pending devices from
 * DeviceManager. It then matches each to a contact from the friends list by account id.
 * getShareToList turns the SDK's device-to-users share map into one ShareInfo per pair. Both
 * report through a LoadListener wrapped in QvResult. Remarks, share removal and device deletion
 * are forwarded to QvShareSDK or SdkDeviceCoreHelper.
 */
package com.taltalia.eye.device.manage.ui.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsAllShareModel extends BaseModel implements FriendsAllShareContract.Model {

    /**
     * Linear search of the friends list by id; an empty id or no match returns null, and a hit is
     * wrapped in a new User.
     */
    private User findUser(QvFriendsInfo qvFriendsInfo, String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        for (QvUser qvUser : qvFriendsInfo.getUserList()) {
            if (userId.equals(qvUser.getId())) {
                return new User(qvUser);
            }
        }
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getShareFormList(LoadListener<List<ShareInfo>> listener) {
        // The refresh result itself is not read; the callback only uses it as the signal that
        // DeviceManager's lists are current.
        Observable<AppComResult<List<Device>>> observable = SdkDeviceCoreHelper.getInstance().queryDeviceList(false,false);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(deviceKeyMapResult -> {
            //把分享设备和待接受分享设备组成分享表
            List<Device> shareFormDeviceList = new ArrayList<>();
            // Devices shared to this account come first, followed by the ones still waiting for
            // acceptance.
            for (Device device : DeviceManager.getDeviceList()) {
                if (device.isShareDevice()) {
                    shareFormDeviceList.add(device);
                }
            }
            shareFormDeviceList.addAll(DeviceManager.getWaitAcceptShareDevList());

            // With nothing to show, success is reported with an empty list and the friends list is
            // never requested.
            if (shareFormDeviceList.size() == 0) {
                listener.onResult(new QvResult<>(Collections.emptyList()));
                return;
            }
            // 获取联系人
            QvShareSDK.getInstance().getFriendsList(result -> {
                // A failed friends query forwards only its code, so the caller gets no partial
                // table.
                if (!result.retSuccess()) {
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                List<ShareInfo> shareFormList = new ArrayList<>(shareFormDeviceList.size());
                for (Device device : shareFormDeviceList) {
                    User user = findUser(result.getResult(), device.getAccountId());
                    // A sender who is not a contact becomes a placeholder User with the device's
                    // account id, an empty account and the device's memo name.
                    if (user == null) {
                        user = new User();
                        user.setId(device.getAccountId());
                        user.setAccount("");
                        user.setMemoName(device.getMemoName());
                    }
                    shareFormList.add(new ShareInfo(device, user));
                }
                listener.onResult(new QvResult<>(shareFormList));
            });

        });
    }

    @Override
    public void acceptShare(ShareInfo shareInfo, SimpleLoadListener listener) {
    }

    @Override
    public void removeDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(shareInfo.getUser().toQvUser(), Collections.singletonList(shareInfo.getDevice().getCid()), listener);
    }

    @Override
    public void removeAllSubDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener) {
        // Sends an empty sub-device list for this device and user to the sub-device share call.
        QvShareSDK.getInstance().subDevicesAddShare(shareInfo.getDevice().getCid(), shareInfo.getUser().toQvUser(), new ArrayList<>(), listener);
    }

    @Override
    public void modifyRemark(User user, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(user.toQvUser(), memoName, listener);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard card) {
        // Deletion results are delivered on the main thread.
        return SdkDeviceCoreHelper.getInstance().deleteDevice(card).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getShareToList(LoadListener<List<ShareInfo>> listener) {
        QvShareSDK.getInstance().getAllDeviceShareTo(result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            //把分享设备组成分享表
            List<ShareInfo> shareToList = new ArrayList<>();
            // The result maps each device id to the users it is shared with; a null user list
            // skips that device.
            for (String devId : result.getResult().keySet()) {
                List<QvUser> userList = result.getResult().get(devId);
                if (userList == null) continue;
                for (QvUser qvUser : userList) {
                    // An unknown device logs once and the break leaves only the inner loop. For
                    // example, with {A: [u1, u2], B: [u3]} and B unknown, the table holds (A, u1)
                    // and (A, u2).
                    Device device = DeviceManager.getDevice(devId);
                    if (device == null) {
                        LogUtil.e("device is null: " + devId);
                        break;
                    }
                    ShareInfo shareInfo = new ShareInfo(device, new User(qvUser, device));
                    shareToList.add(shareInfo);
                }
            }
            listener.onResult(new QvResult<>(shareToList));
        });
    }

}
