/*
 * Splits the volume screen into three roles. The model reads and writes a QvDeviceVolumeInfo by
 * uid, the view supplies the Device and shows the min, level and max, and the presenter loads and
 * sets the volume.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/** The device's speaker volume. */
public interface DeviceVolumSettingContract {
    interface Model extends IDeviceModel {
        void getVolumeData(String uid, LoadListener<QvDeviceVolumeInfo> listener);

        void setVolumeData(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener);
    }

    interface View extends IView {
        Device getDevice();

        void hideView();

        void showView();

        void refreshVolumData(int min, int level, int max);
    }

    interface Presenter extends IDevicePresenter {
        void requestVolumeData();

        /**
         * Takes a bare progress int, unlike the model's setter, which takes a QvDeviceVolumeInfo.
         */
        void setVolumData(int progress);
    }
}
