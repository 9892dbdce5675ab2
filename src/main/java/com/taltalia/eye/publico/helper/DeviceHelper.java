package com.taltalia.eye.publico.helper;

import com.taltalia.eye.publico.entity.Channel;

import android.widget.Toast;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;

/** Device checks and operations that several screens share. */
public class DeviceHelper {
    private static final DeviceHelper INSTANCE = new DeviceHelper();

    /** Bind state 5: the device is known but not bound to any account. */
    private static final int BIND_STATE_UNBOUND = 5;

    public interface OnAuthBindCallBack {
        void onDeviceBind();
    }

    /** What a scanned code holds: a device to add, a share, or an error (-1 unreadable, -2 not wanted, -3 in the list). */
    public interface QrCodeInfoCallBack {
        void findDeviceBindInfo(com.taltalia.eye.device.add.entity.DeviceAddInfo info);

        void findDeviceShareInfo(com.taltalia.eye.share.entity.DeviceShareInfo info);

        void onFail(int error);
    }

    /** Bit of supportQrType that accepts a device's own code. */
    private static final int QR_TYPE_DEVICE = 1;

    /** Reads a device's code ({"m": model, "u": uid}) when supportQrType accepts it. */
    public void dealQrCodeInfo(String text, int supportQrType, QrCodeInfoCallBack callBack) {
        com.taltalia.eye.device.add.entity.DeviceQrCodeV2 code;
        try {
            code = com.taltalia.qvlib.util.QvGsonUtil.getInstance().fromJson(text, com.taltalia.eye.device.add.entity.DeviceQrCodeV2.class);
        } catch (RuntimeException e) {
            code = null;
        }
        if (code == null || code.getU() == null || code.getU().isEmpty()) {
            callBack.onFail(-1);
        } else if ((supportQrType & QR_TYPE_DEVICE) == 0) {
            callBack.onFail(-2);
        } else if (com.taltalia.eye.publico.manager.DeviceManager.getDevice(code.getU()) != null) {
            callBack.onFail(-3);
        } else {
            com.taltalia.eye.device.add.entity.DeviceAddInfo info = new com.taltalia.eye.device.add.entity.DeviceAddInfo();
            info.setUid(code.getU());
            callBack.findDeviceBindInfo(info);
        }
    }

    /** Sets the device's clock to the phone's; once done the device no longer asks for it. */
    public void timeSync(Device device) {
        boolean is24H = android.text.format.DateFormat.is24HourFormat(QvBaseApp.getInstance());
        com.taltalia.openapi.QvDeviceSDK.getInstance().timeSync(device.getCid(), is24H, result -> {
            if (result == 0) {
                device.setNeedTimeSync(false);
                device.update();
            }
        });
    }

    /** The name a recording of a sub-device that starts at this time is saved under. */
    public static String GetSaveVideoFileName(long time, String uid, String subCode) {
        return uid + "_" + subCode + "_" + new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.US)
                .format(new java.util.Date(time)) + ".avi";
    }

    public static DeviceHelper getInstance() {
        return INSTANCE;
    }

    /** Reads the device's full information (its abilities among them, kept as its config states); the device then counts as queried. */
    public void getDeviceAllInfo(Device device, com.taltalia.publico.common.SimpleLoadListener listener) {
        com.taltalia.openapi.QvDeviceSDK.getInstance().getDeviceAllInfo(device.getCid(), result -> {
            if (result.retSuccess()) {
                device.setConfigState(Device.CONFIG_ABILITY_QUERY, true);
                device.setConfigState(Device.CONFIG_ABILITY_VOLUME, Boolean.TRUE.equals(result.getResult().getVolume()));
                device.setConfigState(Device.CONFIG_ABILITY_LOCK_TIME, Boolean.TRUE.equals(result.getResult().getLockTime()));
            }
            listener.onResult(result.getCode());
        });
    }

    /** Whether the device answers on the LAN (direct mode found it there). */
    public boolean checkLanOnline(QvDeviceOnlineStatus status, int cloudType) {
        return status != null && status.getDirectMode() > 0 && status.isLanOnline();
    }

    /** Removes the device from the account (or from this phone when it was added by IP); a success says "Deleted". */
    public static Observable<AppComResult> deleteDevice(Device device) {
        return SdkDeviceCoreHelper.getInstance().deleteDevice(new DeviceCard(device)).map(result -> {
            if (result.bRetSuccess()) result.setRetMsg(QvBaseApp.getInstance().getString(R.string.delete_succeed));
            return result;
        });
    }

    /** deleteDevice for a listener: the listener gets 0 or the error code. */
    public void unbindDevice(Device device, com.taltalia.publico.common.SimpleLoadListener listener) {
        deleteDevice(device).subscribe(result -> listener.onResult(result.getLocalRet()), e -> listener.onResult(-1));
    }

    /** Runs callBack when the device is bound (or needs no binding); otherwise says it is not. */
    public void checkBindState(BaseActivity<?, ?> activity, Device device, OnAuthBindCallBack callBack) {
        checkBindState(device, callBack);
    }

    public <V extends IView> void checkBindState(BasePresenter<?, V> presenter, Device device, OnAuthBindCallBack callBack) {
        checkBindState(device, callBack);
    }

    private void checkBindState(Device device, OnAuthBindCallBack callBack) {
        Integer state = device.getDeviceBindState();
        if (device.isIpAdd() || state == null || state != BIND_STATE_UNBOUND) {
            callBack.onDeviceBind();
        } else {
            Toast.makeText(QvBaseApp.getInstance(), R.string.key_device_bindstate_unbound, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether (and to whom) the cloud has the device bound; a device added by address is in no cloud. */
    public io.reactivex.Observable<com.taltalia.publico.entity.QvDeviceBindInfo> queryDeviceBindState(String cid, boolean isHsCloudDevice, boolean isIpAdd) {
        if (isIpAdd) {
            return io.reactivex.Observable.just(new com.taltalia.publico.entity.QvDeviceBindInfo());
        }
        return io.reactivex.Observable.create(e -> com.taltalia.openapi.impl.QvApi2.getInstance().getDeviceBindStatus(cid,
                isHsCloudDevice ? Device.CLOUD_TYPE_HS : Device.CLOUD_TYPE_QV, result -> {
                    if (result.retSuccess()) {
                        e.onNext(result.getResult());
                        e.onComplete();
                    } else {
                        e.onError(new Exception(String.valueOf(result.getCode())));
                    }
                }));
    }

    /**
     * The device's direct state on this network (1, 2 or 4 once the LAN search found it; its address there with it), or
     * -1 without a P2P client.
     */
    public QvDeviceOnlineStatus getDirectDeviceStatus(String uid, int cloudType) {
        QvDeviceOnlineStatus status = com.taltalia.qvnet.device.QvOnlineDeviceHelper.getInstance().getOnlineStatus(uid);
        if (status == null) {
            return new QvDeviceOnlineStatus(uid, -1);
        }
        status.setStatus(com.taltalia.publico.common.SDKVariates.getP2PManager().getDirectDeviceStatus(uid));
        return status;
    }

    /** How a tree filters its nodes: it hands the ones kept back, and tells the device of a node. */
    public interface FilterCallback<T> {
        void onFilterComplete(java.util.List<T> filterList);

        Device getDevice(T node);
    }

    /** The nodes whose device's name holds the filter text (all of them for no text). */
    public <T> void filterDevice(java.util.List<T> list, String filterInfo, FilterCallback<T> callback) {
        java.util.List<T> kept = new java.util.ArrayList<>();
        for (T node : list) {
            Device device = callback.getDevice(node);
            if (android.text.TextUtils.isEmpty(filterInfo) || device != null && device.getDeviceName() != null
                    && device.getDeviceName().toLowerCase().contains(filterInfo.toLowerCase())) {
                kept.add(node);
            }
        }
        callback.onFilterComplete(kept);
    }

    /** A name in the list: dark while the device is online, grey while it is not. */
    public int getDeviceNameColor(Device device) {
        return device != null && device.isShowOnline() ? 0xFF202020 : 0xFF9E9E9E;
    }

    public int getChannelNameColor(com.taltalia.eye.publico.entity.subDevices.SubChannel subChannel) {
        return getDeviceNameColor(subChannel.getDevice());
    }

    /** The picture of a device whose kind is not asked of it yet: the one its listed fields give. */
    public int getCategoryImageResNotYrtQuery(Device device) {
        return getCategoryImageRes(device);
    }

    /** The picture of the device's kind: recorder (NVR/XVR), door station, or camera. */
    public int getCategoryImageRes(Device device) {
        if (device.isVdpDevice()) {
            return R.drawable.device_icon_category_vdp;
        }
        return device.getChannelNum() > 1 && !device.isFishDevice() ? R.drawable.device_icon_category_nvr
                : R.drawable.device_icon_category_ipc;
    }

    /** As above; this app has one picture per kind, whatever the row (the two flags) shows it for. */
    public int getCategoryImageRes(Device device, boolean big, boolean gray) {
        return getCategoryImageRes(device);
    }

    /** Shows a Wi-Fi signal level (0 none - 4 full) in the image. */
    public void showDeviceSign(int signLevel, android.widget.ImageView imageView) {
        imageView.setImageResource(R.drawable.device_icon_wifi_sign);
        imageView.setImageLevel(signLevel);
    }

    /** The battery icon for the last known level, or null when it is not known. */
    public Integer getBatterIconRes(Device device) {
        int level = device.getBatterInfo().getLevel();
        if (level < 0) {
            return null;
        }
        return device.getBatterInfo().isLowPower() || level < 20 ? R.drawable.device_icon_batter_low : R.drawable.device_icon_batter;
    }

    /** A device whose id changed keeps its place at the top of the list under the new id. */
    public void modifySortDevId(String oldKey, String newKey, Runnable done) {
        // One update of this user's entries under the old id (none when it is not at the top).
        DBManager.getInstance(QvBaseApp.getInstance()).updateTopDevice(AppVariate.getUser().getId(), oldKey, newKey);
        if (done != null) {
            done.run();
        }
    }

    /**
     * Turns the F1 switch over (on to off, anything else to on), after a biometric check when the
     * device asks for one for unlocking.
     */
    public void setF1State(BaseActivity<?, ?> activity, Device device, com.taltalia.eye.publico.util.QvBiometricUtil biometricUtil) {
        Runnable send = () -> {
            int state = Integer.valueOf(Device.F1_STATE_ON).equals(device.getF1State()) ? Device.F1_STATE_OFF : Device.F1_STATE_ON;
            com.taltalia.openapi.QvDeviceSDK.getInstance().setF1State(device.getCid(), String.valueOf(state), code -> {
                if (code == 0) {
                    device.setF1State(state);
                    activity.showMessage(R.string.operation_success);
                } else {
                    activity.showResult(code);
                }
            });
        };
        if (!device.isDeviceSwitchStateBiologicalUnlock()) {
            send.run();
            return;
        }
        com.taltalia.eye.publico.util.SystemUtil.requestBiologicalVerify(biometricUtil, false,
                new com.taltalia.eye.publico.util.SystemUtil.BiometricVerifyCallBack() {
                    @Override
                    public void onSuccess() {
                        send.run();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.showMessage(msg);
                    }

                    @Override
                    public void onLockout(int code) {
                        activity.showResult(code);
                    }

                    @Override
                    public void onTextClick() {
                        checkUnlockPasswordDefault(activity, device, (com.taltalia.publico.common.SimpleLoadListener) ret -> send.run());
                    }
                });
    }

    /** The used and the whole space of a disk whose free and total space are in MB, as "used GB / total GB". */
    public String getStorageSpaceSize(long free, long total) {
        return String.format(java.util.Locale.US, "%.1f GB / %.1f GB", (total - free) / 1024.0, total / 1024.0);
    }

    /** Whether the typed password is the device's, whose auth code is that password or its hash. */
    public boolean compareDevicePassword(String authCode, String password) {
        return authCode != null && password != null
                && (authCode.equals(password) || authCode.equals(com.taltalia.publico.utils.QvEncrypt.EncodeDevicePassword(password)));
    }

    /**
     * Before an unlock setting changes: a device whose unlock password is still the default one is given a new
     * password first (the modify screen, answering with request code 1); otherwise the user types the unlock
     * password, the device checks it, and the listener hears only a right one.
     */
    public void checkUnlockPasswordDefault(BaseActivity<?, ?> activity, Device device, com.taltalia.publico.common.LoadListener<Boolean> listener) {
        if (device.isDefaultUnlockPassword()) {
            com.taltalia.core.export.RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceVerificationCodeModifyActivityForResult(activity,
                    new android.content.Intent().putExtra("intent_device_uid", device.getCid()).putExtra("intent_modify_type", 1)));
            return;
        }
        com.taltalia.eye.publico.widget.dialog.MyDialog2 dialog = new com.taltalia.eye.publico.widget.dialog.MyDialog2(activity);
        dialog.setEditPwd(true).setEditHintText(R.string.ds_unlock_password).setNegativeClickListener(R.string.cancel, dialog::dismiss)
                .setPositiveClickListener(R.string.ok, () -> {
                    dialog.dismiss();
                    activity.showLoading();
                    com.taltalia.openapi.QvDeviceSDK.getInstance().checkUnlockPassword(device.getCid(), dialog.getEditText(), result -> {
                        activity.hideLoading();
                        if (!result.retSuccess()) {
                            activity.showResult(result.getCode());
                        } else if (!result.getResult()) {
                            activity.showMessage(R.string.key_sdk_password_error);
                        } else {
                            listener.onResult(result);
                        }
                    });
                });
        dialog.show();
    }

    public void checkUnlockPasswordDefault(BaseActivity<?, ?> activity, Device device, com.taltalia.publico.common.SimpleLoadListener listener) {
        checkUnlockPasswordDefault(activity, device, (com.taltalia.publico.common.LoadListener<Boolean>) result -> listener.onResult(0));
    }

    /**
     * Shows on the device card the listed sub-devices whose codes unShowSet does not hold, hides the others: the cloud
     * keeps that (it lists each sub-device with its visibility), and once it has, so does the phone's copy.
     */
    public void setSubDeviceVisibility(Device device, java.util.List<com.taltalia.eye.publico.entity.subDevices.SubDevice> subDevices,
                                       java.util.Set<String> unShowSet, com.taltalia.publico.common.SimpleLoadListener listener) {
        java.util.List<com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo.SubDevice> qvSubDevices = new java.util.ArrayList<>();
        for (com.taltalia.eye.publico.entity.subDevices.SubDevice subDevice : subDevices) {
            com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo.SubDevice qvSubDevice = subDevice.toQvSubDevice();
            qvSubDevice.setVisibility(!unShowSet.contains(subDevice.getCode()));
            qvSubDevices.add(qvSubDevice);
        }
        com.taltalia.openapi.impl.QvApi2.getInstance().setSubDeviceVisibility(device.getCid(), qvSubDevices, code -> {
            if (code == 0) {
                for (com.taltalia.eye.publico.entity.subDevices.SubDevice subDevice : subDevices) {
                    subDevice.setVisibility(!unShowSet.contains(subDevice.getCode()));
                    subDevice.save();
                }
            }
            listener.onResult(code);
        });
    }

    /** The file name of a channel's preview thumbnail in the thumbnail folder. */
    public String getSnapThumbnailName(Channel channel) {
        return channel.getCid() + "_" + channel.getChannelNo() + ".jpg";
    }
}
