/*
 * Drives the screen that creates a device share or edits an existing one, between a model that
 * makes the share calls and a view that shows the form. init must run first: it fixes the device,
 * the share (the one being edited, or a fresh one filled with the stored defaults) and whether it
 * is new, and save and removeShare act on that state. A new share is added in one call. An edit
 * modifies the share, then the remark if it changed, then the channel choice, and each step runs
 * only after the one before succeeded. Every path ends in a callback that clears the loading state
 * and reports the result code.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.qvweb.publico.entity.QvUser;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareConfigPresenter extends BasePresenter<DeviceShareConfigContract.Model, DeviceShareConfigContract.View> implements DeviceShareConfigContract.Presenter {
    /**
     * device, user and isNew are set by init; save and removeShare rely on init having run, and
     * save changes user in place.
     */
    private Device device;
    private User user;
    private boolean isNew;

    public DeviceShareConfigPresenter(DeviceShareConfigContract.Model model, DeviceShareConfigContract.View view) {
        super(model, view);
    }

    /** A new share starts with the permissions, days and times used last. */
    @Override
    public void init(Device device, User user) {
        this.device = device;
        getM().initData(device, null, 0);
        isNew = user == null;
        if (isNew) {
            ShareConfigParam defaults = getM().getLocalDefaultShareConfigParam();
            user = new User();
            user.setPowers(defaults.getPowers());
            user.setWeekdays(defaults.getWeekdays());
            user.setPeriods(defaults.getPeriods());
        }
        this.user = user;
        getV().showShare(user, isNew);
        if (isNew && device != null) {
            // For a new share, the accounts this device is already shared to are listed; the list
            // stays empty when the call fails or has no entry for this device's cid.
            QvShareSDK.getInstance().getAllDeviceShareTo(device.getCid(), null, result -> {
                List<User> users = new ArrayList<>();
                if (result.retSuccess() && result.getResult().get(device.getCid()) != null) {
                    for (QvUser qvUser : result.getResult().get(device.getCid())) users.add(new User(qvUser, device));
                }
                // The list is posted to the main looper so the view is updated on the UI thread
                // whatever thread the callback comes on, and only while the view is still
                // attached.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isViewAttached()) getV().showSharedUsers(users);
                });
            });
        }
    }

    @Override
    public void save(String account, String remark, String powers, String weekdays, String periods, List<? extends SubDevice> channels, boolean all) {
        // A null device from init stops the save before any input is checked.
        if (device == null) {
            getV().showResult(-4);
            return;
        }
        // The account is only required for a new share, since an edit keeps the account the share
        // already has.
        if ((isNew && TextUtils.isEmpty(account)) || TextUtils.isEmpty(powers) || TextUtils.isEmpty(weekdays) || TextUtils.isEmpty(periods)) {
            getV().showMessage(R.string.general_input_empty);
            return;
        }
        // The remark from before the edit is kept so that the remark call below runs only when the
        // remark really changed.
        String oldRemark = user.getMemoName();
        user.setPowers(powers);
        user.setWeekdays(weekdays);
        user.setPeriods(periods);
        getV().showLoading();
        if (isNew) {
            user.setAccount(account);
            user.setMemoName(remark);
            // Only a new share hands its values to done as the next defaults; note the constructor
            // order is powers, periods, weekdays.
            getM().addShare(device.getCid(), user, code -> done(code, new ShareConfigParam(powers, periods, weekdays)));
        } else {
            getM().modifyDeviceShare(user, device, code -> {
                // A failed modify, or an unchanged remark, goes straight to the channel step,
                // which ends at done with the failing code when code is not 0.
                if (code != 0 || TextUtils.equals(remark, oldRemark)) {
                    shareChannels(code, channels, all);
                    return;
                }
                user.setMemoName(remark);
                // The remark call's own code decides whether the channels are shared.
                getM().modifyRemark(user, remark, remarkCode -> shareChannels(remarkCode, channels, all));
            });
        }
    }

    /** After a change of a share: the chosen channels (none listed: the whole device) are shared. */
    private void shareChannels(int code, List<? extends SubDevice> channels, boolean all) {
        if (code != 0 || channels == null) {
            done(code, null);
            return;
        }
        // all sends an empty list, which means the whole device: with 4 channels all ticked the
        // list is empty, with 2 ticked it holds those 2.
        getM().setSubDevicesShare(device.getCid(), user, all ? new ArrayList<SubDevice>() : channels, subCode -> done(subCode, null));
    }

    private void done(int code, ShareConfigParam newDefaults) {
        // A detached view gets nothing, not even hideLoading.
        if (!isViewAttached()) return;
        getV().hideLoading();
        if (code != 0) {
            getV().showResult(code);
            return;
        }
        // Edits reach this line with newDefaults null.
        getM().setLocalDefaultShareConfigParam(newDefaults);
        AppVariate.isShareInfoChange = true;
        getV().showShareSaved();
    }

    @Override
    public void removeShare() {
        getV().showLoading();
        // Acts on the share and device init loaded, so the device must not be null here.
        getM().removeDeviceShare(user, device.getCid(), code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            AppVariate.isShareInfoChange = true;
            getV().showShareRemoved();
        });
    }
}
