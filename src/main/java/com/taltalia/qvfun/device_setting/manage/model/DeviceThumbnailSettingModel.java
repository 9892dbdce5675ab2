/*
 * Has no members of its own; everything comes from BaseDeviceModel, to match the empty model
 * interface.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;

public class DeviceThumbnailSettingModel extends BaseDeviceModel implements DeviceThumbnailSettingContract.Model {
}
