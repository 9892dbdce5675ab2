/*
 * Splits the daylight-saving screen into three roles. The model loads and saves a
 * QvDeviceGeneralSettingInfo by uid, the view shows that info and supplies the Device, and the
 * presenter hands out the current info. The presenter's setters take either a Date or a
 * WeekTimeBean, the two forms QvDeviceSummerTimeUtil converts, with isStartTime choosing start or
 * end.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import android.content.Context;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;

import java.util.Date;

/** The device's daylight-saving rule: on or off, its start and end. */
public interface SummerTimeSettingContract {
    interface Model extends IDeviceModel {
        void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener);

        void saveDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        Device getDevice();

        void showDaylightTimeSetting(QvDeviceGeneralSettingInfo info);

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void queryDeviceTimeConfigInfo();

        void saveDeviceGeneralSettingInfo();

        void setDstTimeByDateType(boolean isStartTime, Date modifyDate);

        /**
         * Only the week form takes a Context, as do QvDeviceSummerTimeUtil's week getters.
         */
        void setDstTimeByWeekType(Context context, boolean isStartTime, WeekTimeBean modifyDate);

        QvDeviceGeneralSettingInfo getDeviceGeneralInfoState();
    }
}
