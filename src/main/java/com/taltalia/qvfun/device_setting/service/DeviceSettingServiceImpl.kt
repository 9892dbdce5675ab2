/*
 * Opens the device-setting screens for other modules, registered under the /deviceSetting/Function
 * route. Each start method takes an Intent the caller has already filled with extras, points it at
 * one fixed Activity class with setClass, and starts it from the given Context. The caller's
 * Intent is changed in place, so any component it named before is replaced. init is empty and the
 * class holds no state.
 */
package com.taltalia.qvfun.device_setting.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceRoomActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceThumbnailSettingActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity

@Route(path = "/deviceSetting/Function")
class DeviceSettingServiceImpl : DeviceSettingService {

    override fun init(context: Context?) {
    }

    /**
     * The method adds no flags, so when activity is a plain non-Activity Context the caller must
     * already have set FLAG_ACTIVITY_NEW_TASK on intent for startActivity to succeed.
     */
    override fun startDeviceConfigActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceLanSearchActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceBindAsChannelLanSearchActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceVerificationCodeModifyActivity(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceVerificationCodeModifyActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceVerificationCodeModifyActivityForResult(
        activity: Activity,
        intent: Intent
    ) {
        intent.setClass(activity, DeviceVerificationCodeModifyActivity::class.java)
        // Request code 1 is fixed, so the calling Activity must match on 1 in onActivityResult to
        // tell this screen's result apart.
        activity.startActivityForResult(intent, 1)
    }

    override fun startDeviceRoomActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceRoomActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startAdvanceConfigActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceAdvanceConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceUpgradeActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceUpgradeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceUnlockActivity(activity: Activity, intent: Intent.() -> Unit) {
        // Unlike the other methods, the caller supplies a builder lambda rather than an Intent. A
        // fresh Intent is created and the lambda runs on it to add extras. setClass runs
        // afterwards, so it overrides any component the lambda set.
        val intent = Intent().apply(intent)
        intent.setClass(activity, DeviceUnlockActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startSelectThumb(activity: Context, intent: Intent) {
        intent.setClass(activity, DeviceThumbnailSettingActivity::class.java)
        activity.startActivity(intent)
    }
}
