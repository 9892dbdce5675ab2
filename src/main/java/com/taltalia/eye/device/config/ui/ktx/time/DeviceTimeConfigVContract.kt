/*
 * Declares what the device time screen's view must show: the time settings, the daylight-saving
 * settings, and pickers for a daylight-saving time and a time zone.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

/** The device time screen. */
interface DeviceTimeConfigVContract {
    interface View {
        fun showDeviceTimeConfigView(deviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?)
        fun showDaylightTimeSetting(deviceGeneralSettingInfo: QvDeviceGeneralSettingInfo?)
        fun showSelectDstTimeDialog(dst: QvDeviceSummerTime)
        fun showSelectTimeZoneDialog(timeZone: String?)
    }
}
