/*
 * Adds a device in stages: local input checks, then a bind-state query, then an online-state
 * query, then the add itself, either directly or after fetching a reset code. The first flatMap
 * writes the weak-bind and upper-limit flags onto the DeviceCard and stores the binding account
 * name, and the second flatMap reads them back, so the bind query must run first. Each failure
 * becomes an Observable error carrying a user-facing message. Results are handled on the main
 * thread, where a success stores the new cid's stream settings and shows the success view.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.exception.UnsupportDeviceException;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View> implements AddDeviceContract.Presenter {
    /**
     * Written in the first step only when the device is at its bind limit, and read in the second
     * step only in that same case. A value left over from an earlier call is therefore always
     * overwritten before it is read.
     */
    private String deviceAccountName = null;

    public AddDevicePresenter(AddDeviceContract.Model model, AddDeviceContract.View view) {
        super(model, view);
    }

    /**
     * Shows a message and returns false at the first failing check. Cloud devices need an auth
     * code, and other devices need a username and a password (the auth code field).
     */
    private boolean checkDeviceAddInput(@NonNull DeviceCard deviceCard) {
        // Checks run in order and stop at the first failure. For example, with both the name and
        // the uid empty, only the name prompt is shown.
        if (TextUtils.isEmpty(deviceCard.getDevName())) {
            getV().showMessage(R.string.input_device_name);
            return false;
        }
        if (TextUtils.isEmpty(deviceCard.getuId())) {
            getV().showMessage(R.string.device_input_cloud_id);
            return false;
        }

        if (deviceCard.isQvCloudDevice()) {
            if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {
                getV().showMessage(R.string.device_input_auth_code);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(deviceCard.getUsername())) {
                getV().showMessage(R.string.input_username);
                return false;
            }
            if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {
                getV().showMessage(R.string.input_pwd);
                return false;
            }
        }

        // A device already in the local list is rejected before any network call is made.
        Device device = DeviceManager.getDevice(deviceCard.getuId());
        if (device != null) {
            // 该设备已添加
            getV().showMessage(R.string.device_exist);
            return false;
        }
        return true;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void addDevice(@NonNull DeviceCard deviceCard) {
        if (!checkDeviceAddInput(deviceCard)) {
            return;
        }
        // The bind state comes first because later decisions depend on the card flags it sets.
        getM()
                .queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
                .flatMap(qvDeviceBindInfo -> {
                    // Stored on the card because the next flatMap reads them from there, not from
                    // this reply.
                    deviceCard.setSupportWeekBind(qvDeviceBindInfo.getSupportWeakBind());
                    deviceCard.setUpperLimit(qvDeviceBindInfo.isUpperLimit());
                    if (!qvDeviceBindInfo.isUpperLimit()) {
                        // Below the limit, cloud devices not added by IP need a real online check.
                        // Every other device gets 1, which the next step treats as online, so for
                        // example an IP-added device goes straight to addDevice.
                        if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
                            return getM().queryDevOnlineState(deviceCard.getuId());
                        }
                        return Observable.just(1);
                    }

                    // At the limit, the account holding the device is named in either message. With
                    // weak binding supported, the flow goes on to the online check.
                    deviceAccountName = qvDeviceBindInfo.getBindingAccount();
                    // At the limit with weak binding, the flow still checks whether the device is
                    // online. A null weak-bind flag counts as unsupported and falls through to the
                    // error.
                    if (isSupportWeekBind(qvDeviceBindInfo)) {
                        return getM().queryDevOnlineState(deviceCard.getuId());
                    }

                    String errMsg;
                    // The message names the holding account when the reply gave one.
                    if (deviceAccountName != null) {
                        errMsg = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others), deviceAccountName);
                    } else {
                        errMsg = getString(R.string.key_sdk_device_bind_by_null_name);
                    }
                    return Observable.error(new Exception(errMsg));
                })
                .flatMap(onLineStatus -> {
                    // Only 1 counts as online. Any other status ends the flow with the offline
                    // message.
                    if (onLineStatus == 1) {
                        // This is reached at the limit only through the weak-bind path. Even when
                        // the device is online, the flow stops here with the other bound-by-others
                        // message.
                        if (deviceCard.isUpperLimit()) {
                            String errMsg;
                            if (deviceAccountName != null) {
                                errMsg = String.format(getContext().getString(R.string.key_sdk_device_bind_by_others2), deviceAccountName);
                            } else {
                                errMsg = getString(R.string.key_sdk_device_bind_by_others2);
                            }
                            return Observable.error(new Exception(errMsg));
                        }
                        // For cloud devices not added by IP, the stored weak-bind flag picks
                        // between three outcomes: a never-online error, the reset-code path, or a
                        // plain add.
                        if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
                            // 状态未知
                            if (deviceCard.getSupportWeekBind() == null) {
                                return Observable.error(
                                        new Exception(getContext().getString(R.string.sdk_err_device_never_online)));
                            }
                            // 弱绑
                            if (deviceCard.getSupportWeekBind()) {
                                return connectDevice(deviceCard);
                            }
                            // 强绑
                            return getM().addDevice(deviceCard);
                        }
                        // Devices that are not cloud devices, or are added by IP, are added once
                        // they count as online.
                        return getM().addDevice(deviceCard);
                    }
                    return Observable.error(new Exception(QvBaseApp.getInstance().getString(R.string.sdk_device_offline)));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<String>(this, QvBaseApp.getInstance().getString(R.string.device_add_device_success)) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        if (AddDevicePresenter.this.isViewAttached()) {
                            // An unsupported device gets its own view on top of the base error
                            // handling.
                            if (e instanceof UnsupportDeviceException) {
                                AddDevicePresenter.this.getV().showAddUnsupportedDeviceView();
                            }
                        }
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onCustomNext(String cid) {
                        super.onCustomNext(cid);
                        // The cid returned by the add becomes the key for saving the card's
                        // preview and playback stream choices. The channel count is copied from
                        // the local record when one exists.
                        deviceCard.setQvDeviceCid(cid);
                        String qvDeviceCid = deviceCard.getQvDeviceCid();
                        DeviceManager.modifyDevPreviewStream(qvDeviceCid, deviceCard.getPreviewStream());
                        DeviceManager.modifyDevPlaybackStream(qvDeviceCid, deviceCard.getPlaybackStream());

                        Device device = DeviceManager.getDevice(qvDeviceCid);
                        if (device != null) {
                            deviceCard.setChannelNum(device.getChannelNum());
                        }
                        // The view may have detached during the network calls, so it is checked
                        // before use.
                        if (AddDevicePresenter.this.isViewAttached()) {
                            AddDevicePresenter.this.getV().showAddDeviceSucceedView(deviceCard);
                        }
                    }
                });
    }

    private boolean isSupportWeekBind(QvDeviceBindInfo qvDeviceBindInfo) {
        // Null-safe: a null reply or a null flag gives false.
        return qvDeviceBindInfo != null
                && qvDeviceBindInfo.getSupportWeakBind() != null
                && qvDeviceBindInfo.getSupportWeakBind();
    }

    private Observable<String> connectDevice(DeviceCard deviceCard) {
        // Weak-bind path: the reset info is fetched with the user's auth code, and its code is
        // stored on the card before the add.
        return getM()
                .getResetCode(deviceCard.getuId(), deviceCard.getOutAuthCode())
                .flatMap(qvResetInfoResult -> {
                    if (qvResetInfoResult.retSuccess()) {
                        deviceCard.setResetCode(qvResetInfoResult.getResult().getCode());
                        return getM().addDevice(deviceCard);
                    }
                    int resId = R.string.key_ret_connect_device_fail;
                    // A 401 reply is reported as a wrong code. Any other failure gets the generic
                    // connect-failure message.
                    if (qvResetInfoResult.getCode() == 401) {
                        resId = R.string.sdk_device_code_error;
                    }
                    return Observable.error(new Exception(getContext().getString(resId)));
                });
    }
}
