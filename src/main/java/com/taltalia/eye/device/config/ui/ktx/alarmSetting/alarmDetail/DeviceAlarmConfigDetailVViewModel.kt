package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of one alarm setting of a channel. */
class DeviceAlarmConfigDetailVViewModel : BaseDeviceViewModel()
