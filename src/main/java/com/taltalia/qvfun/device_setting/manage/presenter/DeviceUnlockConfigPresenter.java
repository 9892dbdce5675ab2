/*
 * Drives the unlock settings screen for one device. queryCurrentState reads the device's
 * abilities, permissions and switch states, then tells the view which of six rows (indexes 0 to 5)
 * to show and how to set the quick-unlock and biometric switches. On an owned device, toggling
 * quick or biometric unlock first goes through DeviceHelper's unlock password check; a shared
 * device skips that check. updateUnlockStatus writes both modes together, so turning quick unlock
 * on from off turns biometric off, and the reverse. currentCheckPasswordFunction records which
 * action started the latest password check, and onPasswordCheck reads it.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.QvBiometricUtil;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.publico.shortcut.AppShortcutManager;

public class DeviceUnlockConfigPresenter extends BaseDevicePresenter<DeviceUnlockConfigContract.Model, DeviceUnlockConfigContract.View> implements DeviceUnlockConfigContract.Presenter {
    /**
     * modifyPassword, switchQuickUnlockStatus and switchBiologicalUnlockStatus set this before
     * each password check; onPasswordCheck acts only on the FUNCTION_MODIFY_PASSWORD value.
     */
    private int currentCheckPasswordFunction;
    private static final int FUNCTION_MODIFY_PASSWORD = 0;
    private static final int FUNCTION_QUICK = 1;
    private static final int FUNCTION_BIOLOGICAL = 2;
    /**
     * Field initializers run after super(model, view), so getV() here returns what the base
     * constructor kept. The view's activity must be a FragmentActivity, or this cast throws.
     */
    private final QvBiometricUtil qvBiometricUtil = new QvBiometricUtil((FragmentActivity) getV().getActivity());

    public DeviceUnlockConfigPresenter(DeviceUnlockConfigContract.Model model, DeviceUnlockConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void checkPassword(String password) {
        // Devices without no-login sharing are checked locally against the stored auth code, with
        // no network call and no loading indicator; all others ask the model.
        if (!getDevice().getDeviceAbility().isSupportNoLoginShare()) {
            if (DeviceHelper.getInstance().compareDevicePassword(getDevice().getAuthCode(), password)) {
                getM().setQuickUnlockStatus(true);
                getV().showQuickUnlockStatus(true);
            } else {
                getV().showPasswordError();
            }
            return;
        }

        getV().showLoading();
        getM().checkUnlockPassword(password, result -> {
            // The reply can arrive after the screen has gone, so the view is checked before it is
            // touched.
            if (!isViewAttached()) return;

            getV().hideLoading();

            // retSuccess covers the request itself and getResult says whether the password
            // matched. A failed request therefore shows its code rather than a password error.
            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }

            if (result.getResult()) {
                getM().setQuickUnlockStatus(true);
                getV().showQuickUnlockStatus(true);
            } else {
                getV().showPasswordError();
            }
        });
    }

    @Override
    public void modifyPassword() {
        currentCheckPasswordFunction = FUNCTION_MODIFY_PASSWORD;
        // The Boolean passed back is not read, so the modify-password screen opens whenever this
        // listener is called.
        DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV(), getDevice(), (LoadListener<Boolean>) result -> {
            if (!isViewAttached()) return;
            getV().showModifyPassword();
        });
    }

    @Override
    public void onPasswordCheck() {
        // Only a check started by modifyPassword leads on to a quick-unlock toggle; the quick and
        // biometric flows act inside their own listeners.
        if (currentCheckPasswordFunction == FUNCTION_MODIFY_PASSWORD) {
            switchQuickUnlockStatus();
        }
    }

    @Override
    public void queryCurrentState() {
        //启用/禁用一键解锁模式
        getV().showOrHideView(0, !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock());
        // Row 0 holds the quick-unlock switch and is hidden on QR-code-only devices. Row 1 needs
        // no-login sharing on a device that is bound and not shared.
        getV().showQuickUnlockStatus(getDevice().isDeviceSwitchStateNoPasswordUnlock());
        getV().showOrHideView(1, getDevice().getDeviceAbility().isSupportNoLoginShare() && !getDevice().isShareDevice() && getDevice().isBindDevice());
        //分享二维码
        getV().showOrHideView(2, getDevice().getDeviceAbility().isSupportQrCodeUnlock() && getDevice().getDevicePermissionInfo().allowUnlock());
        // 人脸指纹一键解锁
        boolean isSupportBiological = QvBiometricUtil.IsCanAuthenticate() && !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock();
        // Row 3 shows only when the phone can authenticate biometrically and the device is not
        // QR-code-only.
        getV().showOrHideView(3, isSupportBiological);
        getV().showBiologicalStatus(getDevice().isDeviceSwitchStateBiologicalUnlock());

        getV().showOrHideView(4, !getDevice().isShareDevice() && getDevice().getConfigState(26));

        showShortcutUnlock();
    }

    /**
     * Refreshes row 5 as well, because its visibility depends on the device's no-password unlock
     * state.
     */
    private void showQuickUnlockStatus(boolean status) {
        showShortcutUnlock();
        getV().showQuickUnlockStatus(status);
    }

    /**
     * Example: enabling quick unlock passes (true, false), which switches biometric off. A
     * successful biometric prompt passes (false, true).
     */
    private void updateUnlockStatus(boolean quickUnlock, boolean biologicalUnlock) {
        getM().setQuickUnlockStatus(quickUnlock);
        showQuickUnlockStatus(quickUnlock);
        getM().setBiologicalUnlockStatus(biologicalUnlock);
        getV().showBiologicalStatus(biologicalUnlock);
    }

    private void showShortcutUnlock() {
        // Row 5 needs all of these: no-password unlock on, unlock permission, QR unlock support or
        // attachment info, not QR-code-only, and pin-shortcut support from AppShortcutManager.
        boolean isCanShow = getDevice().isDeviceSwitchStateNoPasswordUnlock()
                && getDevice().getDevicePermissionInfo().allowUnlock()
                && (getDevice().getDeviceAbility().isSupportQrCodeUnlock()
                || getDevice().getDeviceAttachmentInfoServerFirst() != null)
                && !getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock()
                && AppShortcutManager.INSTANCE.isSupportPinShortcut();

        getV().showOrHideView(5,
                isCanShow);
    }

    @Override
    public void switchBiologicalUnlockStatus() {
        // Shared devices switch biometrics straight away; owned devices switch only from the
        // password check's listener.
        if (!getDevice().isShareDevice()) {
            currentCheckPasswordFunction = FUNCTION_BIOLOGICAL;
            DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV().getActivity(), getDevice(), getSimpleLoadListener(s -> {
                startSwitchBiologicalUnlockStatus();
            }));
        } else {
            startSwitchBiologicalUnlockStatus();
        }
    }

    @Override
    public void switchQuickUnlockStatus() {
        // Turning quick unlock on needs no password. Turning it off requires the password check on
        // an owned device, but not on a shared one.
        if (!getDevice().isDeviceSwitchStateNoPasswordUnlock()) { // 未开启一键解锁
            getDevice().setUnlockPassword(""); // 开启一键解锁后清除存入设备中的解锁密码缓存
            updateUnlockStatus(true, false);
        } else {// 已开启一键解锁
            if (getDevice().isShareDevice()) {
                getM().setQuickUnlockStatus(false);
                showQuickUnlockStatus(false);
            } else {
                currentCheckPasswordFunction = FUNCTION_QUICK;
                DeviceHelper.getInstance().checkUnlockPasswordDefault((BaseActivity) getV().getActivity(), getDevice(), getSimpleLoadListener(s -> {
                    getM().setQuickUnlockStatus(false);
                    showQuickUnlockStatus(false);
                }));
            }
        }
    }

    private void startSwitchBiologicalUnlockStatus() {
        // Enabling requires a successful biometric prompt; disabling writes false directly, with
        // no prompt.
        if (!getDevice().isDeviceSwitchStateBiologicalUnlock()) {
            SystemUtil.requestBiologicalVerify(qvBiometricUtil, false, new SystemUtil.BiometricVerifyCallBack() {
                @Override
                public void onSuccess() {
                    // Success also switches quick unlock off through updateUnlockStatus.
                    updateUnlockStatus(false, true);
                }

                @Override
                public void onTextClick() {

                }

                @Override
                public void onFail(String errMsg) {
                    getV().showMessage(errMsg);
                }

                @Override
                public void onLockout(int remainingTime) {
                    getV().showMessage(remainingTime);
                }
            });
        } else {
            getM().setBiologicalUnlockStatus(false);
            getV().showBiologicalStatus(false);
        }
    }
}
