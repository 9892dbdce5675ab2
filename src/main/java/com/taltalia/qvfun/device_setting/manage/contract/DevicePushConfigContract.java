/*
 * Model, view and presenter for the per-channel alarm push switch. Every call names a channel
 * index, so each channel is read and set on its own. Reads come back as QvAlarmStatus and writes
 * answer through a SimpleLoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;

/** The alarm push switch of each channel of the device. */
public interface DevicePushConfigContract {
    interface Model extends IDeviceModel {
        void setPushStatus(boolean isEnable, int channelIndex, SimpleLoadListener listener);

        void getPushStatus(int channelIndex, LoadListener<QvAlarmStatus> listener);
    }

    interface View extends IView {
        /**
         * Called once per channel, with the same index that was used in the query.
         */
        void showPushStatus(int channelIndex, boolean enable);
    }

    interface Presenter extends IDevicePresenter {
        void queryPushStatus(int channelIndex);

        void setPushStatus(int channelIndex, boolean enable);
    }
}
