/*
 * Changes either a device's auth code or its unlock password, chosen by the type given to
 * setDevice, which therefore has to run before modify. A changed auth code is stored on the
 * device; over LAN success is reported at once, otherwise after the view's device-state callback
 * or a 30-second timer, whichever comes first. Every path ends in one listener that hides loading
 * and shows success or the error code.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpLanCacheUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceVerifyCodeModifyPresenter extends BaseDevicePresenter<DeviceVerificationCodeModifyContract.Model,
        DeviceVerificationCodeModifyContract.View> implements DeviceVerificationCodeModifyContract.Presenter {
    /**
     * The pending 30-second wait, kept so a later change or the state callback can cancel it.
     */
    private Disposable disposableWait;
    /**
     * Set only when the device still has its default auth code; it then replaces the old password
     * the user typed.
     */
    private String oldPassword;
    /**
     * 1 selects the unlock password; any other value selects the auth code.
     */
    private int modifyType;

    public DeviceVerifyCodeModifyPresenter(DeviceVerificationCodeModifyContract.Model model,
                                           DeviceVerificationCodeModifyContract.View view) {
        super(model, view);
    }

    @Override
    public void modify(String oldPsd, String newPsd) {
        getV().showLoading(true);
        if (oldPassword != null) oldPsd = oldPassword;
        SimpleLoadListener listener = code -> {
            // Results that arrive after the view is detached are dropped.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                getV().showModifySuccess();
            } else {
                getV().showResult(code);
            }
        };
        if (modifyType != 1) {
            modifyAuthCode(oldPsd, newPsd, listener);
        } else {
            modifyUnlockPassword(oldPsd, newPsd, listener);
        }
    }

    private void modifyUnlockPassword(String oldPsd, String newPsd, SimpleLoadListener listener) {
        LogUtil.i("modifyUnlockPassword");
        getM().modifyUnlock(oldPsd, newPsd, listener::onResult);
    }

    private void modifyAuthCode(String oldPsd, String newPsd, SimpleLoadListener listener) {
        LogUtil.i("modifyAuthCode");
        Device device = getDevice();
        getM().modify(oldPsd, newPsd, code -> {
            if (code != 0) {
                listener.onResult(code);
                return;
            }
            device.setAuthCode(newPsd);
            device.update();
            // Over LAN no wait is needed; in local mode the new code is also saved to the LAN
            // cache under the device's LAN id and IP.
            if (device.isLanConnect()) {
                if (device.isLocalMode()) {
                    SpLanCacheUtil.getInstance().setLanAuthInfo(device.getLanModeId(), device.getIp(), device.getAuthCode());
                }
                listener.onResult(0);
                return;
            }
            // Cancels a wait left from an earlier change so only one timer can report.
            if (disposableWait != null && !disposableWait.isDisposed()) disposableWait.dispose();
            SimpleObserver<Long> observer = new SimpleObserver<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposableWait = d;
                }

                @Override
                public void onNext(Long aLong) {
                    // The timer fired first, so the state callback is removed to stop a second
                    // report.
                    if (isViewAttached()) getV().setDeviceStateChangeListener(null);
                    listener.onResult(0);
                }
            };
            Observable.timer(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
            if (isViewAttached()) getV().setDeviceStateChangeListener(() -> {
                LogUtil.i("setDeviceStateChangeListener");
                // The state change came first, so the timer is cancelled before it can report.
                if (disposableWait != null && !disposableWait.isDisposed())
                    disposableWait.dispose();
                listener.onResult(0);
            });
        });
    }

    @Override
    public void setDevice(int type) {
        this.modifyType = type;
        Device device = getDevice();
        if (modifyType != 1 && device.isDefaultAuthCode()) {
            oldPassword = device.getDefaultOutAuthCode();
        }
        LogUtil.i("old is default: " + (oldPassword != null));
        // The old-password field is shown only when no default code is known.
        getV().showOrHideOldPassword(oldPassword == null);
    }
}
