/*
 * Joins the app's start-up through the lifecycle callback interface and, in onCreate, adds
 * deviceConfigModule to VmHelper. That is its only work, since the termination and memory
 * callbacks are empty.
 */
package com.taltalia.eye.device.config.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.device.config.service.deviceConfigModule
import com.taltalia.eye.publico.ktx.VmHelper

/** Registers the remote-config screens' view models and repositories before the app starts Koin. */
@AppLifecycle
class DeviceConfigApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        VmHelper.addModule(deviceConfigModule)
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun getPriority() = IApplicationLifecycleCallbacks.NORM_PRIORITY
}
