package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IPresenter;

/** A device-add screen's presenter. */
public interface IDeviceAddPresenter extends IPresenter {
}
