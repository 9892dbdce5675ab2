package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IPresenter;

/** The presenter of a device screen (BaseDeviceActivity). */
public interface IDevicePresenter extends IPresenter {
}
