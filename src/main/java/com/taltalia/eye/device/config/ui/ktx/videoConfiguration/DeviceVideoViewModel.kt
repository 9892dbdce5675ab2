package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the video encoding settings. */
class DeviceVideoViewModel : BaseDeviceViewModel()
