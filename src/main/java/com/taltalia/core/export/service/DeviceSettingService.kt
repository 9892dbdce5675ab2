/*
 * Declares the calls other modules make to open the device settings module's screens without
 * depending on that module. Each method but one takes the starting context and an Intent whose
 * extras carry the screen's input.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

/** The device settings module's service ("/deviceSetting/Function"). */
interface DeviceSettingService : IProvider {
    fun startDeviceConfigActivity(activity: Context, intent: Intent)
    fun startDeviceLanSearchActivity(activity: Context, intent: Intent)
    fun startDeviceVerificationCodeModifyActivity(activity: Activity, intent: Intent)
    fun startDeviceVerificationCodeModifyActivityForResult(activity: Activity, intent: Intent)
    fun startDeviceRoomActivity(activity: Context, intent: Intent)
    fun startAdvanceConfigActivity(activity: Context, intent: Intent)
    fun startDeviceUpgradeActivity(activity: Context, intent: Intent)
    /**
     * The caller's lambda fills in an Intent as its receiver instead of passing one.
     */
    fun startDeviceUnlockActivity(activity: Activity, intent: Intent.() -> Unit)
    fun startSelectThumb(activity: Context, intent: Intent)
}
