package com.taltalia.eye.device.config.ui.ktx.time

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the device time, time zone and daylight saving. */
class DeviceTimeConfigVViewModel : BaseDeviceViewModel()
