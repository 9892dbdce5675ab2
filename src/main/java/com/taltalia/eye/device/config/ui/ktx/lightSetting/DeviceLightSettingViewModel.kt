package com.taltalia.eye.device.config.ui.ktx.lightSetting

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the NVR fill-light settings. */
class DeviceLightSettingViewModel : BaseDeviceViewModel()
