package com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model

/** Repository of the video encoding settings, kept once for the app by DeviceConfigModule. */
class DeviceVideoRepository
