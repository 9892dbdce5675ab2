/*
 * Opens device-configuration screens for other modules through a service registered with ARouter,
 * starting each activity from the caller's Activity. config builds a new Intent that carries the
 * device identity as extras. modifyIp and update instead retarget the Intent the caller passes in,
 * so its extras are kept.
 */
package com.taltalia.eye.device.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity

/**
 * Callers look up this service by this path, so renaming it breaks their lookup.
 */
@Route(path = "/deviceConfig/deviceConfigService")
class DeviceConfigServiceImpl : DeviceConfigService {
    override fun init(context: Context) {
    }

    override fun config(activity: Activity, uid: String, deviceType: String, type: Int, channelList: Int) {
        val intent = Intent(activity, DeviceConfigVActivity::class.java).apply {
            putExtra("intent_device_uid", uid)
            putExtra("deviceModel", deviceType)
            putExtra("device_type", type)
            putExtra("device_channel_list", channelList)
        }
        activity.startActivity(intent)
    }

    override fun modifyIp(activity: Activity, intent: Intent) {
        // setClass changes the caller's own Intent object, which from here on targets this
        // activity.
        intent.setClass(activity, DeviceSetStaticIpActivity::class.java)
        activity.startActivity(intent)
    }

    override fun update(activity: Activity, intent: Intent) {
        intent.setClass(activity, DeviceUpgradeActivity::class.java)
        activity.startActivity(intent)
    }
}
