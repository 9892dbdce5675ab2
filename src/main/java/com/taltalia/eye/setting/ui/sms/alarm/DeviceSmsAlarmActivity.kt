/*
 * Runs one device's SMS alarm page. initData asks the view model for the SMS notification state
 * and the device's SMS config, and the observers set up in getBaseViewModel turn the answers into
 * the introduction's visibility and the switch position. The switch writes the config back, the
 * buy button asks for a purchase URL that opens in WebComboActivity, and the other rows open the
 * contact, records and time window screens. Both the switch and the time window row read the
 * current value of querySmsStatus.
 */
package com.taltalia.eye.setting.ui.sms.alarm

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivitySmsAlarmBinding
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity
import com.taltalia.eye.setting.ui.sms.record.SmsRecordActivity
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeActivity
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/** A device's SMS alarm: the package (or its introduction and purchase), the device's switch, the contact, records and time windows. */
class DeviceSmsAlarmActivity : BaseDeviceVMActivity<SettingActivitySmsAlarmBinding>() {

    val viewModel: DeviceSmsViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.apply {
            showIntroduce.observe(this@DeviceSmsAlarmActivity) {
                binding.tvIntroduce.visibility = if (it) View.VISIBLE else View.GONE
            }
            // Any notification value hides the introduction, whatever showIntroduce last set.
            qvSMSNotification.observe(this@DeviceSmsAlarmActivity) {
                binding.tvIntroduce.visibility = View.GONE
            }
            querySmsStatus.observe(this@DeviceSmsAlarmActivity) {
                // A null config, or any alarmEnable other than 1, leaves the switch off.
                binding.swEnable.isChecked = it?.alarmEnable == 1
            }
            updateSMSAlarmStatus.observe(this@DeviceSmsAlarmActivity) {
                // A failed update puts the switch back.
                if (!it) binding.swEnable.isChecked = !binding.swEnable.isChecked
            }
            buySMSUrl.observe(this@DeviceSmsAlarmActivity) {
                // RESULT_CODE_BUYSMSALARM is used as the request code of this launch.
                startActivityForResult(
                    Intent(mContext, WebComboActivity::class.java)
                        .putExtra("intent_target_url", it)
                        .putExtra("intent_title", getString(R.string.key_alarm_sms_buy)),
                    DeviceSmsViewModel.RESULT_CODE_BUYSMSALARM
                )
            }
        }
        return viewModel
    }

    override fun getViewBinding() = SettingActivitySmsAlarmBinding.inflate(layoutInflater)

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms))
        // A Switch has already flipped isChecked by the time its click listener runs, so the value
        // sent is the new position. With no config loaded, the view model is asked to initialize
        // one instead.
        binding.swEnable.setOnClickListener {
            val config = viewModel.querySmsStatus.value
            if (config == null) {
                viewModel.initializeSmsConfig(deviceUid, false, false)
            } else {
                viewModel.updateSmsConfig(
                    config.toString(), if (binding.swEnable.isChecked) 1 else 0,
                    config.dailyLimit ?: 0, config.alarmInterval ?: 0, true
                )
            }
        }
        binding.btBuy.setOnClickListener {
            // Only buyType 1 and the phone's language code, such as en, are set; the URL arrives
            // through buySMSUrl.
            viewModel.buySmsService(null, null, 1, null, Locale.getDefault().language, null, null, null)
        }
        binding.tvContact.setOnClickListener {
            startActivity(Intent(mContext, ReminderContactActivity::class.java))
        }
        binding.tvRecords.setOnClickListener {
            startActivity(Intent(mContext, SmsRecordActivity::class.java).putExtra("intent_device_uid", deviceUid))
        }
        binding.tvTimes.setOnClickListener {
            // INTENT_ID carries the loaded config's id, or the device uid when no config is
            // loaded; ReminderTimeActivity reads it as its push device id.
            startActivity(Intent(mContext, ReminderTimeActivity::class.java).putExtra("intent_device_uid", deviceUid)
                .putExtra(DeviceSmsViewModel.INTENT_ID, viewModel.querySmsStatus.value?.id ?: deviceUid))
        }
    }

    override fun initData() {
        viewModel.requestSmsNotification(false)
        viewModel.querySmsConfig(true, deviceUid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return with result code RESULT_CODE_BUYSMSALARM asks for the notification state again.
        if (resultCode == DeviceSmsViewModel.RESULT_CODE_BUYSMSALARM) viewModel.requestSmsNotification(false)
    }
}
