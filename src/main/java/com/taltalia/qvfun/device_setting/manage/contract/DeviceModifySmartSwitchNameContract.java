/*
 * Model, view and presenter for renaming a smart switch and its channels. The presenter receives a
 * room number, a switch number and an array of names. The model sends them as one
 * QvDeviceModifySmartSwitchName, and the view has a single success callback.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

/** The names of one smart switch and of its channels. */
public interface DeviceModifySmartSwitchNameContract {
    interface Model extends IDeviceModel {
        void modifyName(QvDeviceModifySmartSwitchName names, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showModifyNameSuccess();
    }

    interface Presenter extends IDevicePresenter {
        void editName(int roomNum, int switchNum, String[] names);
    }
}
