package com.taltalia.eye.device.config.iot.ui.model;

/** The device settings' details model: model, version, upgrade state and address of the device. */
public class DeviceDetailModel extends com.taltalia.qvfun.device_setting.manage.model.DeviceDetailModel {
}
