package com.taltalia.eye.device.manage.ui.contract;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/** Share one device with one account, or change or end such a share: permissions, days, times, remark. */
public interface DeviceShareConfigContract {

    interface Model extends IDeviceModel {
        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam configParam);

        void removeDeviceShare(User user, String devId, SimpleLoadListener listener);

        void modifyDeviceShare(User user, Device device, SimpleLoadListener listener);

        void modifyRemark(User user, String memoName, SimpleLoadListener listener);

        void setSubDevicesShare(String deviceCid, User user, List<? extends SubDevice> subDevices, SimpleLoadListener listener);

        void addShare(String cid, User user, SimpleLoadListener listener);
    }

    interface View extends IView {
        /** The share shown: its account (editable only for a new share), remark, permissions, days and times. */
        void showShare(User user, boolean isNew);

        void showShareSaved();

        void showShareRemoved();

        /** The accounts the device is shared with (shown with a new share). */
        void showSharedUsers(List<User> users);
    }

    interface Presenter extends IPresenter {
        /** A new share of the device when user is null, otherwise that user's share of it. */
        void init(Device device, User user);

        /** channels: those of a multi-channel device chosen for the share (all of them: the whole device), or null. */
        void save(String account, String remark, String powers, String weekdays, String periods, List<? extends SubDevice> channels, boolean all);

        void removeShare();
    }
}
