package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareConfigParam;

public class DeviceShareConfigPresenter extends BasePresenter<DeviceShareConfigContract.Model, DeviceShareConfigContract.View> implements DeviceShareConfigContract.Presenter {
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
    }

    @Override
    public void save(String account, String remark, String powers, String weekdays, String periods) {
        if (device == null) {
            getV().showResult(-4);
            return;
        }
        if ((isNew && TextUtils.isEmpty(account)) || TextUtils.isEmpty(powers) || TextUtils.isEmpty(weekdays) || TextUtils.isEmpty(periods)) {
            getV().showMessage(R.string.general_input_empty);
            return;
        }
        String oldRemark = user.getMemoName();
        user.setPowers(powers);
        user.setWeekdays(weekdays);
        user.setPeriods(periods);
        getV().showLoading();
        if (isNew) {
            user.setAccount(account);
            user.setMemoName(remark);
            getM().addShare(device.getCid(), user, code -> done(code, new ShareConfigParam(powers, periods, weekdays)));
        } else {
            getM().modifyDeviceShare(user, device, code -> {
                if (code != 0 || TextUtils.equals(remark, oldRemark)) {
                    done(code, null);
                    return;
                }
                user.setMemoName(remark);
                getM().modifyRemark(user, remark, remarkCode -> done(remarkCode, null));
            });
        }
    }

    private void done(int code, ShareConfigParam newDefaults) {
        if (!isViewAttached()) return;
        getV().hideLoading();
        if (code != 0) {
            getV().showResult(code);
            return;
        }
        getM().setLocalDefaultShareConfigParam(newDefaults);
        AppVariate.isShareInfoChange = true;
        getV().showShareSaved();
    }

    @Override
    public void removeShare() {
        getV().showLoading();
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
