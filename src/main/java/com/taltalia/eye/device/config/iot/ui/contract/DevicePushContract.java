/*
 * Splits the third-party push screen into three roles. The model loads and saves a
 * QvAlarmQueryThirdPushInfo for a device uid, the view redraws all the data or one row, and the
 * presenter offers the matching request and update actions.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/** The third-party services that the device pushes its alarms to, each turned on or off. */
public interface DevicePushContract {
    interface Model extends IDeviceModel {
        void requestThirdPushInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener);

        void requestUpdatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        void refreshPushData(QvAlarmQueryThirdPushInfo info);

        void showView();

        void notifyAdapter(int position);
    }

    interface Presenter extends IDevicePresenter {
        void requestThirdPush(String uid);

        /**
         * Takes a row position besides the data; notifyAdapter on the view takes the same kind of
         * index.
         */
        void updatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, int position);
    }
}
