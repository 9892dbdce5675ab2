package com.taltalia.qvfun.device_setting.ktx.manage.ui.base

/** The device settings module names the one-device screen bases of eye.device.ktx.base under its own package. */
typealias BaseDeviceVMActivity<B> = com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity<B>

typealias BaseDeviceViewModel = com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
