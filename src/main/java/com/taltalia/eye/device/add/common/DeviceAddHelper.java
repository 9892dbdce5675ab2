package com.taltalia.eye.device.add.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

/** The checks before the add screen: a logged-in account, a device not in the list, not bound by another account. */
public class DeviceAddHelper {
    private static final DeviceAddHelper INSTANCE = new DeviceAddHelper();

    public static DeviceAddHelper getInstance() {
        return INSTANCE;
    }

    /** True when an account is logged in; otherwise opens the login screen for requestCode and returns false. */
    public boolean checkAccountLoginStatus(Context context, int requestCode) {
        if (AppVariate.isLoginSuccess() && !AppVariate.isNoLoginMode()) return true;
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), requestCode);
        }
        return false;
    }

    /** False, with a message, when the device is already in the list. */
    public boolean checkDeviceAddAble(Activity activity, String uid) {
        if (DeviceManager.getDevice(uid) == null) return true;
        QvToastUtil.showS(activity, R.string.device_exist);
        return false;
    }

    /** Asks the cloud whether the device may be bound; calls onAble unless another account holds it. */
    public QvObservable checkDeviceCloudAddAble(Activity activity, String uid, SimpleLoadListener onAble) {
        QvObservable handle = new QvObservable();
        if (!checkDeviceAddAble(activity, uid)) return handle;
        handle.setDisposable(DeviceHelper.getInstance().queryDeviceBindState(uid, false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (handle.isStop()) return;
                    if (info.isUpperLimit() && !Boolean.TRUE.equals(info.getSupportWeakBind())) {
                        QvToastUtil.showS(activity, info.getBindingAccount() != null
                                ? activity.getString(R.string.key_sdk_device_bind_by_others, info.getBindingAccount())
                                : activity.getString(R.string.key_sdk_device_bind_by_null_name));
                    } else {
                        onAble.onResult(0);
                    }
                }, e -> QvToastUtil.showS(activity, e.getMessage())));
        return handle;
    }
}
