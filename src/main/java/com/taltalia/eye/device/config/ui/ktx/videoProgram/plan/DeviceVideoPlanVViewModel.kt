package com.taltalia.eye.device.config.ui.ktx.videoProgram.plan

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the recording schedule. */
class DeviceVideoPlanVViewModel : BaseDeviceViewModel()
