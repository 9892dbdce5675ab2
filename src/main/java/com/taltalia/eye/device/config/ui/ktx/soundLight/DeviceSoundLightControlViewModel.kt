package com.taltalia.eye.device.config.ui.ktx.soundLight

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the sound and light alarm control. */
class DeviceSoundLightControlViewModel : BaseDeviceViewModel()
