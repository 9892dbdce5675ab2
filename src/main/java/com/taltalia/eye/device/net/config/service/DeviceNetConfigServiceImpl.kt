package com.taltalia.eye.device.net.config.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity

/** The Wi-Fi set-up's service: starts it again, from the reset step, for the intent's add info. */
@Route(path = "/deviceNetConfig/service")
class DeviceNetConfigServiceImpl : DeviceNetConfigService {
    override fun init(context: Context) {
    }

    override fun reconfigure(context: Context, intent: Intent) {
        intent.setClass(context, DeviceAddResetActivity::class.java)
        context.startActivity(intent)
    }
}
