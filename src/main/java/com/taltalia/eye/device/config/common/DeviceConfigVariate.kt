package com.taltalia.eye.device.config.common

import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

/** State the remote-config screens hand on to each other: the storage last read from the device. */
object DeviceConfigVariate {
    var deviceStorageInfo: QvDeviceStorageInfo? = null
}
