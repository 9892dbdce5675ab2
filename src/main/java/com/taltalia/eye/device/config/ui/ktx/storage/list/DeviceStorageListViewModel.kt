package com.taltalia.eye.device.config.ui.ktx.storage.list

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel

/** View model of the device's storage list. */
class DeviceStorageListViewModel : BaseDeviceViewModel()
