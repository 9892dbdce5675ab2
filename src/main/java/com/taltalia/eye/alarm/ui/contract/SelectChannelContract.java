/*
 * Declares the alarm push settings screen, building on the shared device-list contract. The
 * presenter loads the devices, asks the model for each device's push switch and writes a switch
 * change back. The model answers the device list as an Observable and the switches through
 * listeners.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/** Alarm push switches per device (and channel) of the account's devices. */
public interface SelectChannelContract {

    interface Model extends BaseDeviceListContract.Model {
        /**
         * Wrapped in AppComResult so a result code travels with the list.
         */
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean isCheckPermission);

        /**
         * content names the device and its new switch; the listener gets the server's result code.
         */
        void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener listener);

        /** Fills the map with each device's switch (by uid) and answers it. */
        void queryAlarmSwitchStatus(Map<String, Boolean> switches, AlarmQueryDeviceContent content, LoadListener<Map<String, Boolean>> listener);
    }

    interface View extends BaseDeviceListContract.View {
        void showAlarmDeviceSuccessView();
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        /**
         * The second flag marks the call as coming from the alarm settings page.
         */
        void queryDeviceList(boolean isCheckPermission, boolean isAlarmSettingPage);

        /**
         * Queries the push switches for all the given devices together.
         */
        void queryAlarmStatus(List<Device> devices);

        /**
         * The listener lets the caller update or revert the row once the server answers.
         */
        void updateAlarmSwitchStatus(Device device, SimpleLoadListener listener);
    }
}
