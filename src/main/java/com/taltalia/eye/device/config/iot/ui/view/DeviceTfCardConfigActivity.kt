package com.taltalia.eye.device.config.iot.ui.view

import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity

/** The SD card row of the control panel: the device's storage list, whose card opens its detail and format. */
class DeviceTfCardConfigActivity : DeviceStorageListActivity()
