package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IPresenter;

/** The presenter of a screen about one device (a BaseDeviceActivity). */
public interface IDevicePresenter extends IPresenter {
}
