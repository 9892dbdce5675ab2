/*
 * Defines the three roles of the IoT camera's control screen. The model sends each switch, the
 * infrared mode and reboot to the device, and fetches the device's full state. The view redraws
 * single rows or shows and hides them, and the presenter exposes the actions the screen triggers.
 * Every model call reports back through a listener rather than a return value.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

/** The IoT camera's control panel: its switches, infrared mode, SD card, reboot, volume and daylight saving. */
public interface DeviceControlContract {
    interface Model extends IDeviceModel {
        void getDeviceState(LoadListener<QvDeviceAllInfo> listener);

        /**
         * DeviceControlModel sends open as 1 and closed as 0, and setVideoFlip does the same,
         * while setLed passes its boolean unchanged.
         */
        void setVideoSwitch(boolean open, SimpleLoadListener listener);

        void setVideoFlip(boolean flip, SimpleLoadListener listener);

        void setLed(boolean open, SimpleLoadListener listener);

        void setInfraredLightMode(int mode, SimpleLoadListener listener);

        void reboot(SimpleLoadListener listener);
    }

    interface View extends IView {
        void hideView();

        void showView();

        void showInfraredLight(int mode, boolean clickable);

        /** 0 video, 1 flip, 2 LED, 3 SD card, 4 reboot, 5 infrared, 6 smart switch, 7 volume, 8 daylight saving. */
        void showOrHideView(int which, boolean isShow);

        void showSdCardStatus(boolean clickable, boolean hasError, String subTitle);

        void showLedSwitch(boolean ledIsOpen);

        void showRebootSuccess();

        void showVideoFlipSwitch(boolean videoFlipIsOpen);

        void showVideoSwitch(boolean videoIsOpen);
    }

    interface Presenter extends IDevicePresenter {
        void setInfraredLightMode(int mode);

        void showAllInfo();

        void queryCurrentState();

        void videoSwitch();

        void videoFlipSwitch();

        void ledSwitch();

        void reboot();
    }
}
