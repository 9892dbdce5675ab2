/*
 * Builds one editable row per period of the chosen day, with start and end fields and one check
 * box per recording type from cfg_record_types. The rows are kept in period order, and save writes
 * them back by index into the same plan object before sending it through the view model. Because
 * the plan is the shared AppVariate object, the edits remain there whatever the device answers.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityVideoPlanConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One day of the recording plan (AppVariate.qvDeviceRecordConfigInfo, day intent_week_selected): each period's
 * start, end and recording types. Saving sends the plan to the device and answers 0xCA with "result".
 */
class DeviceVideoPlanConfigVActivity : BaseDeviceVMActivity<DeviceActivityVideoPlanConfigVBinding>() {

    private val viewModel: DeviceVideoPlanVViewModel by viewModel()
    /**
     * This is null when no shared plan was set; then no rows are built and save does nothing.
     */
    private var info: QvDeviceRecordConfigInfo? = null
    private val rows = mutableListOf<Triple<EditText, EditText, List<CheckBox>>>()

    override fun getViewBinding() = DeviceActivityVideoPlanConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_video_schedule_video_program))
        binding.btSave.setOnClickListener { save() }
    }

    override fun initData() {
        val plan = AppVariate.qvDeviceRecordConfigInfo ?: return
        info = plan
        // The default of 0 is the first day, and save reads the same index again.
        val week = intent.getIntExtra("intent_week_selected", 0)
        // An IPC has no alarm input, so it records no alarm type.
        val ipc = intent.getBooleanExtra("device_channel_list", false)
        binding.tvWeek.text = resources.getStringArray(R.array.cfg_week_days).getOrElse(week) { "" }
        val types = resources.getStringArray(R.array.cfg_record_types)
        for (period in plan.planDayList[week].periodList) {
            val row = LinearLayout(this)
            val start = EditText(this).apply { setText(period.startTime) }
            val end = EditText(this).apply { setText(period.endTime) }
            val boxes = types.mapIndexed { i, name ->
                CheckBox(this).apply {
                    text = name
                    // Types that the stored list has no entry for start unchecked.
                    isChecked = period.typeEnableList.getOrElse(i) { false }
                    // For an IPC, the first type is shown but cannot be changed, so it keeps its
                    // stored value on save.
                    isEnabled = !(ipc && i == 0)
                }
            }
            row.addView(start)
            row.addView(end)
            boxes.forEach { row.addView(it) }
            binding.llPeriods.addView(row)
            rows.add(Triple(start, end, boxes))
        }
    }

    private fun save() {
        val plan = info ?: return
        val week = intent.getIntExtra("intent_week_selected", 0)
        plan.planDayList[week].periodList.forEachIndexed { i, period ->
            period.startTime = rows[i].first.text.toString()
            period.endTime = rows[i].second.text.toString()
            // The new list has one entry per type name; for example, a stored [true] with three
            // types saves [true, false, false].
            period.typeEnableList = rows[i].third.map { it.isChecked }
        }
        viewModel.saveVideoPlanInfo(listOf(plan)) {
            // The caller gets 0xCA and a success text under "result" when the view model runs this
            // block.
            setResult(0xCA, Intent().putExtra("result", getString(R.string.sdk_ret_success)))
            finish()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
