/*
 * Changes either a device's auth code or its unlock password, chosen by the modifyType given to
 * setDevice, which must run before modify. If the device still uses its default password,
 * setDevice stores that default as oldPassword and hides the old-password field, and modify sends
 * it instead of the typed value. After a successful auth-code change the device record is updated
 * locally. For cloud devices, success is then held back until the view reports a device state
 * change or 30 seconds pass.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpLanCacheUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceVerifyCodeModifyPresenter extends BaseDevicePresenter<DeviceVerificationCodeModifyContract.Model, DeviceVerificationCodeModifyContract.View> implements DeviceVerificationCodeModifyContract.Presenter {
    /**
     * Stays null unless setDevice found a default password; when it is set, the user's input is
     * ignored as the old value.
     */
    private String oldPassword;
    /**
     * Holds the 30-second timer so that a repeated change or a device state change can cancel it.
     */
    private Disposable disposableWait;
    private int modifyType;

    public DeviceVerifyCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model model, DeviceVerificationCodeModifyContract.View view) {
        super(model, view);
    }

    @Override
    public void modify(final String inputPassword, final String newPassword) {
        getV().showLoading(true);
        final String tempPsw = oldPassword == null ? inputPassword : oldPassword;

        final SimpleLoadListener listener = result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // checkConnectRet gets a retry that calls modify again with the same inputs. A true
            // return shows success; otherwise the view shows the result code.
            if (checkConnectRet(result, a -> modify(inputPassword, newPassword))) {
                getV().showModifySuccess();
            } else {
                getV().showResult(result);
            }
        };
        // Any modifyType other than 1, including the default 0, changes the auth code.
        if (modifyType != 1) {
            modifyAuthCode(tempPsw, newPassword, listener);
        } else {
            modifyUnlockPassword(tempPsw, newPassword, listener);
        }
    }

    /**
     * 修改设备验证码
     */
    private void modifyAuthCode(final String oldPassword, final String newPassword, final SimpleLoadListener result) {
        LogUtil.i("modifyAuthCode");
        final Device device = getDevice();
        getM().modify(oldPassword, newPassword, ret -> {
            // A non-zero code goes straight to the listener and leaves the device record
            // unchanged.
            if (ret != 0) {
                result.onResult(ret);
                return;
            }
            device.setAuthCode(newPassword);
            // On LT devices the unlock password is kept equal to the auth code.
            if (device.isLtDevice()) {
                device.setUnlockPassword(newPassword);
            }
            device.update();
            if (!device.isLanAddType() && !device.isLocalMode()) { // 局域网的不做验证码改变监听
                // Cancels the timer from an earlier change so that only one wait is active.
                if (disposableWait != null && !disposableWait.isDisposed()) {
                    disposableWait.dispose();
                }
                //30S后不再等待设备状态变化
                Observable.timer(30, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored on subscribe so the state-change listener below can
                                // cancel the timer before it fires.
                                DeviceVerifyCodeModifyPresenter.this.disposableWait = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                LogUtil.i("timeout");
                                if (isViewAttached()) {
                                    getV().setDeviceStateChangeListener(null);
                                }
                                // A timeout still reports 0, since the model already accepted the
                                // change.
                                result.onResult(0);
                            }
                        });

                if (isViewAttached()) {
                    // A state change reports 0 and disposes the timer so the timeout does not
                    // report again; a timeout clears this listener.
                    getV().setDeviceStateChangeListener(() -> {
                        LogUtil.i("setDeviceStateChangeListener");
                        if (disposableWait != null && !disposableWait.isDisposed()) {
                            disposableWait.dispose();
                        }
                        result.onResult(0);
                    });
                }
            } else {
                // Local-mode devices also store the new auth code in the LAN cache, keyed by LAN
                // mode id and IP.
                if (device.isLocalMode()) {
                    SpLanCacheUtil.getInstance().setLanAuthInfo(device.getLanModeId(), device.getIp(), device.getAuthCode());
                }
                result.onResult(0);
            }
        });
    }

    /**
     * 修改解锁密码
     */
    private void modifyUnlockPassword(final String oldPassword, final String newPassword, final SimpleLoadListener loadListener) {
        LogUtil.i("modifyUnlockPassword");
        getM().modifyUnlock(oldPassword, newPassword, ret -> {
            // The new unlock password is saved only on success, but the code is passed on either
            // way.
            if (ret == 0) {
                getDevice().setUnlockPassword(newPassword);
                getDevice().update();
            }
            loadListener.onResult(ret);
        });
    }

    @Override
    public void setDevice(int modifyType) {
        this.modifyType = modifyType;
        final Device device = getDevice();
        if (this.modifyType == 1) {
            // For modifyType 1 the default check is on the unlock password, otherwise on the auth
            // code; both take getDefaultOutAuthCode as the old value.
            if (device.isDefaultUnlockPassword()) {
                oldPassword = device.getDefaultOutAuthCode();
            }
        } else {
            if (device.isDefaultAuthCode()) {
                oldPassword = device.getDefaultOutAuthCode();
            }
        }
        LogUtil.i("old is default: " + (oldPassword != null));
        // The old-password field is shown only when no default was found.
        getV().showOrHideOldPassword(oldPassword == null);
    }

}
