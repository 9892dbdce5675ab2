/*
 * When the application is created, a Koin module with the three SMS alarm view models is added to
 * VmHelper, so the screens' by viewModel() delegates can resolve them. Each viewModel block is a
 * factory called once per ViewModel store owner, so each screen gets its own instance. The other
 * lifecycle callbacks do nothing.
 */
package com.taltalia.eye.setting.init

import android.content.Context
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.eye.setting.ui.sms.record.RecordViewModel
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Registers the SMS alarm screens' view models before the app starts Koin. */
@AppLifecycle
class SettingApplication : IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        VmHelper.addModule(module {
            viewModel { DeviceSmsViewModel() }
            viewModel { RecordViewModel() }
            viewModel { ReminderTimeViewModel() }
        })
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun getPriority() = IApplicationLifecycleCallbacks.NORM_PRIORITY
}
