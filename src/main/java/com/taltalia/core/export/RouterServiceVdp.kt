package com.taltalia.core.export

import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.AlarmService
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.core.export.service.PlaybackService

/** Lookups of the door-station modules' services; a module that is not there gives null or no call. */
object RouterServiceVdp {

    fun mAlarm(): AlarmService? = RouterCenter.navigationService("/alarm/Function")

    fun mDeviceSetting(callback: RouterService.Callback<DeviceSettingService>) {
        RouterCenter.navigationService<DeviceSettingService>("/deviceSetting/Function")?.let { callback.onCall(it) }
    }

    fun mPlayback(callback: RouterService.Callback<PlaybackService>) {
        RouterCenter.navigationService<PlaybackService>("/playback/Function")?.let { callback.onCall(it) }
    }
}
