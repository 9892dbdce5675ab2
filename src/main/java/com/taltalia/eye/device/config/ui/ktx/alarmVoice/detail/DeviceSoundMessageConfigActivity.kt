/*
 * Runs the recording step of a custom alarm sound. One button starts and stops recording, another
 * plays it back, and Next opens the naming screen once the view model reports a finished
 * recording. The activity times the recording itself and hands the length to the view model on
 * stop, while the time text comes from the view model's notifyTimeState. When the naming screen
 * returns RESULT_OK, this screen closes as well.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivitySoundMessageConfigBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Records a custom alarm sound (the alarm-sound list's add button), then has it named and sent to the device. */
class DeviceSoundMessageConfigActivity : BaseDeviceVMActivity<DeviceActivitySoundMessageConfigBinding>() {

    private val viewModel by viewModel<DeviceSoundMessageConfigViewModel>()
    /**
     * Wall-clock start of the current recording in milliseconds; it is set on start and read on
     * stop.
     */
    private var recordStart = 0L

    /**
     * Only RESULT_OK closes this screen; a cancelled naming screen leaves the recording here to
     * redo or name again.
     */
    private val nameRing = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) finish()
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding() = DeviceActivitySoundMessageConfigBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.btRecord.setOnClickListener {
            if (viewModel.statusState.value == DeviceSoundMessageConfigViewModel.STATUS_RECORDING) {
                // The length is passed in milliseconds: for example, a start at 1000 and a stop at
                // 4500 give 3500.
                viewModel.recordStop((System.currentTimeMillis() - recordStart).toInt())
            } else {
                recordStart = System.currentTimeMillis()
                viewModel.recordStart()
            }
        }
        binding.btPlay.setOnClickListener { viewModel.recordPlay() }
        binding.btNext.setOnClickListener {
            if (viewModel.statusState.value != DeviceSoundMessageConfigViewModel.STATUS_RECORD_COMPLETE) return@setOnClickListener
            nameRing.launch(Intent(mContext, DeviceCustomRingNameConfigActivity::class.java)
                .putExtra("intent_device_uid", intent.getStringExtra("intent_device_uid"))
                .putExtra("DevChNo", intent.getIntExtra("DevChNo", 1))
                .putExtra("maxNameSize", intent.getIntExtra("maxNameSize", 0)))
        }
    }

    override fun initData() {
        viewModel.init()
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.notifyTimeState.observe(this) { binding.tvTime.text = it }
        return viewModel
    }
}
