/*
 * initData asks the view model for the plan of the channel from the intent. startObserve draws the
 * rows when the plan arrives, sets and reveals the push checkbox when the push setting arrives,
 * and closes the screen once saved fires. Save rebuilds the plan from the drawn rows rather than
 * from the loaded data, and writes the checkbox state into the loaded push object.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmGuardPlanBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getDay
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormatSymbols

/**
 * The alarm guard plan of a channel ("DevChNo", 1 unless given): a row per weekday, Monday first,
 * with its switch, start and end; and the device's third-party push. Save writes both.
 */
class DeviceAlarmGuardPlanVActivity : BaseDeviceVMActivity<DeviceActivityAlarmGuardPlanBinding>() {
    private val viewModel: DeviceAlarmGuardPlanVViewModel by viewModel()
    private val channel by lazy { intent.getIntExtra("DevChNo", 1) }

    override fun getViewBinding() = DeviceActivityAlarmGuardPlanBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_guard_plan))
        binding.btSave.setOnClickListener {
            // The row index becomes the weekday, so saving relies on showPlan having drawn the
            // rows in order. Each row's children are read by position: switch, start, end.
            val days = (0 until binding.llDays.childCount).map { week ->
                val row = binding.llDays.getChildAt(week) as LinearLayout
                AlarmConfigInfo.Day(week, (row.getChildAt(0) as CheckBox).isChecked,
                    (row.getChildAt(1) as EditText).text.toString(), (row.getChildAt(2) as EditText).text.toString())
            }
            // The loaded push object is changed in place; if the push setting never loaded, null
            // is passed and only the plan is saved.
            val push = viewModel.thirdPushInfo.value?.apply { isEnable = binding.cbThirdPush.isChecked }
            viewModel.saveAlarmGuardPlan(channel, AlarmConfigInfo(days), push)
        }
    }

    override fun initData() {
        viewModel.queryAlarmGuardPlan(channel)
    }

    private fun showPlan(info: AlarmConfigInfo) {
        binding.llDays.removeAllViews()
        val names = DateFormatSymbols.getInstance().weekdays
        // Always draws seven rows whatever the plan holds; a day missing from it shows off, from
        // 00:00 to 23:59.
        for (week in 0..6) {
            val day = info.getDay(week)
            binding.llDays.addView(LinearLayout(this).apply {
                // Maps the index, Monday first, to the weekday array of DateFormatSymbols, where
                // Sunday is 1: index 0 gives (0+1)%7+1 = 2, Monday, and index 6 gives 7%7+1 = 1,
                // Sunday.
                addView(CheckBox(context).apply { text = names[(week + 1) % 7 + 1]; isChecked = day?.isEnable == true })
                addView(EditText(context).apply { setText(day?.startTime ?: "00:00") })
                addView(EditText(context).apply { setText(day?.endTime ?: "23:59") })
            })
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.alarmConfigInfo.observe(this) { showPlan(it) }
        viewModel.thirdPushInfo.observe(this) {
            binding.cbThirdPush.isChecked = it.isEnable
            binding.cbThirdPush.visibility = android.view.View.VISIBLE
        }
        // Any value closes the screen; the view model posts one only when both saves returned 0.
        viewModel.saved.observe(this) { finish() }
        return viewModel
    }
}
