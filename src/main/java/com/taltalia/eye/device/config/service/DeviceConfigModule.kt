/*
 * Registers with Koin the view models for the device configuration screens and the repositories
 * they share. Each view model is declared with viewModel, so it is scoped to its owner. The four
 * repositories are single definitions, built once on first lookup and then reused. A constructor
 * that calls get() receives the registered definition that matches its parameter type, so this
 * module or another loaded module must supply that type before the screen opens.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigViewModel
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel

import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockViewModel
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Nothing here is built until the module is loaded into Koin and a definition is first requested.
 * If a get() cannot be resolved, it throws at that request, not when the module is loaded.
 */
val deviceConfigModule = module {

    // viewModel gives each ViewModelStoreOwner its own instance, kept across configuration
    // changes. The storage-detail and alarm-voice view models get the config repository below.
    viewModel { DeviceStorageDetailViewModel(get()) }
    viewModel { DeviceStorageListViewModel() }
    viewModel { DeviceAlarmConfigDetailVViewModel() }
    viewModel { DeviceAlarmConfigVViewModel() }
    viewModel { DeviceAlarmGuardPlanVViewModel() }
    viewModel { DeviceControlVViewModel() }
    viewModel { DeviceDetailVViewModel() }
    viewModel { DeviceTimeConfigVViewModel() }
    viewModel { DeviceVideoPlanVViewModel() }
    viewModel { DeviceVideoViewModel() }
    viewModel { DeviceSoundLightControlViewModel() }
    viewModel { DeviceAlarmVoiceControlViewModel(get()) }
    viewModel { DeviceLightSettingViewModel() }
    viewModel { DeviceSoundMessageConfigViewModel() }
    // These two view models come from the device-setting package. Their get() dependency is
    // resolved by type like the others, so it has to be registered in some loaded module.
    viewModel { DeviceUnlockViewModel(get()) }
    viewModel { DeviceBindAsChannelLanSearchViewModel(get()) }

    // Each single is built lazily on its first get(), and that same instance then serves every
    // view model. Any state a repository holds therefore lasts as long as the Koin context.
    single { DeviceConfigVRepository() }
    single { DeviceConfigRepository() }
    single { DeviceVideoRepository() }
    single { DeviceAlarmGuardConfigVRepository() }
}
