package com.taltalia.eye.device.config.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceConfigVBinding
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity
import com.taltalia.eye.device.config.iot.ui.view.DevicePushActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlNvrActivity
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.device.manage.common.IDevicePresenter
import com.taltalia.qvfun.device_setting.manage.view.DevicePushConfigActivity

/**
 * Remote configuration of one device (DeviceConfigService.config): its name and the settings that
 * open from here, each with this device's uid and channel.
 */
class DeviceConfigVActivity : BaseDeviceActivity<DcActivityDeviceConfigVBinding, IDevicePresenter>() {

    override fun getViewBinding() = DcActivityDeviceConfigVBinding.inflate(inflater)

    override fun createPresenter() = object : IDevicePresenter {}

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_remote_config))
        binding.tvName.text = device.deviceName
        // The fill light of each channel is set on NVRs (device_type is the device category, 11 for an NVR).
        binding.btLight.visibility = if (intent.getIntExtra("device_type", 0) == 11) View.VISIBLE else View.GONE
        // The control panel, details, Wi-Fi and push screens of the iot package serve IoT cameras.
        val iot = if (device.isIotDevice) View.VISIBLE else View.GONE
        listOf(binding.btControl, binding.btDetail, binding.btWifi, binding.btPush).forEach { it.visibility = iot }
    }

    override fun setListener() {
        // The network row asks the device in its own dialect: "vsu" for an NVR, else the general one.
        binding.btIpConfig.setOnClickListener {
            startActivity(DeviceSetStaticIpActivity::class.java) {
                it.putExtra("intent_device_type", if (intent.getIntExtra("device_type", 0) == 11) "vsu" else "ipc")
            }
        }
        binding.btUpgrade.setOnClickListener { startActivity(DeviceUpgradeActivity::class.java) }
        binding.btStorage.setOnClickListener { startActivity(DeviceStorageListActivity::class.java) }
        binding.btPassword.setOnClickListener { navigationView("/deviceConfig/passwordModifyActivity") }
        binding.btLight.setOnClickListener { startActivity(DeviceLightSettingControlNvrActivity::class.java) }
        binding.btTime.setOnClickListener { startActivity(DeviceTimeConfigVActivity::class.java) }
        binding.btAlarmGuard.setOnClickListener { startActivity(DeviceAlarmGuardPlanVActivity::class.java) }
        binding.btPushConfig.setOnClickListener { startActivity(DevicePushConfigActivity::class.java) }
        // index 1: the list offers to record a sound of the user's own.
        binding.btAlarmVoice.setOnClickListener {
            startActivity(DeviceAlarmVoiceControlActivity::class.java) { it.putExtra("index", 1).putExtra("DevChNo", 1) }
        }
        binding.btControl.setOnClickListener { startActivity(DeviceControlActivity::class.java) }
        binding.btDetail.setOnClickListener { startActivity(DeviceDetailActivity::class.java) }
        binding.btWifi.setOnClickListener { startActivity(DeviceConfigWifiActivity::class.java) }
        binding.btPush.setOnClickListener { startActivity(DevicePushActivity::class.java) }
        // The schedule takes a device with one channel (device_channel_list 1) for an IPC.
        binding.btVideoPlan.setOnClickListener {
            startActivity(DeviceVideoPlanVActivity::class.java) { it.putExtra("device_channel_list", intent.getIntExtra("device_channel_list", 1)) }
        }
        binding.btVideoConfig.setOnClickListener { startActivity(DeviceVideoConfigurationActivity::class.java) }
    }

    override fun processLogic() {
    }
}
