package com.taltalia.eye.device.config.ui.ktx.device

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the device details. */
class DeviceDetailVViewModel : BaseDeviceViewModel()
