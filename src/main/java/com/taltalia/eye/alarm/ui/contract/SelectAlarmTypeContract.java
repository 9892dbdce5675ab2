package com.taltalia.eye.alarm.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/** The alarm event types offered for one device (or for all devices). */
public interface SelectAlarmTypeContract {

    interface Model extends IModel {
    }

    interface View extends IView {
        void showList(List<Integer> eventTypes);
    }

    interface Presenter extends IPresenter {
        void setDevice(Device device);
    }
}
