package com.taltalia.eye.device.net.config.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/** How to reset a device; the screen only confirms that the user did it. */
public interface DeviceAddResetHintContract {
    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter {
    }
}
