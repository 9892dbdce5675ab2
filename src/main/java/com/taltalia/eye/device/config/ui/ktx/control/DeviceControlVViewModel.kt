package com.taltalia.eye.device.config.ui.ktx.control

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the device control panel. */
class DeviceControlVViewModel : BaseDeviceViewModel()
