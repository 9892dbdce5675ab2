package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the device's alarm settings. */
class DeviceAlarmConfigVViewModel : BaseDeviceViewModel()
