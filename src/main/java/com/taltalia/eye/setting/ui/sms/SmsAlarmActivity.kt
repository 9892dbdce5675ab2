/*
 * Lists the app's devices, leaving out those whose isIpAdd is set, as one tappable name row each
 * under ll_devices; a tap opens DeviceSmsAlarmActivity for that device. The rows are built once in
 * initView from DeviceManager's list, so a device added later appears only when the screen is
 * created again. The view model serves only as the base and observed model.
 */
package com.taltalia.eye.setting.ui.sms

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemSmsConfigViewBinding
import com.taltalia.eye.setting.databinding.SettingActivitySmsDevicesBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsAlarmActivity
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The account's SMS alarm: a row per device of the cloud, each leading to that device's SMS alarm. */
class SmsAlarmActivity : BaseDeviceVMActivity<SettingActivitySmsDevicesBinding>() {

    private val viewModel: DeviceSmsViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = SettingActivitySmsDevicesBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms))
        DeviceManager.getDeviceList().filter { !it.isIpAdd }.forEach { device ->
            ItemSmsConfigViewBinding.inflate(layoutInflater, binding.llDevices, true).tvName.apply {
                text = device.deviceName
                setOnClickListener {
                    // The device's cid goes under intent_device_uid, the same key the other SMS
                    // alarm screens here use to pass the device uid.
                    startActivity(Intent(mContext, DeviceSmsAlarmActivity::class.java).putExtra("intent_device_uid", device.cid))
                }
            }
        }
    }

    override fun initData() {
    }
}
