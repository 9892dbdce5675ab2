package com.taltalia.eye.device.config.ui.ktx.ala

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the alarm guard plan (package as DeviceConfigModule imports it). */
class DeviceAlarmGuardPlanVViewModel : BaseDeviceViewModel()
