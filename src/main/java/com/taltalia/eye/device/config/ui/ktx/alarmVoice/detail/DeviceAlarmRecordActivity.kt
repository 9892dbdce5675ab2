/*
 * Records a custom alarm ringtone from a press-and-hold button and then opens the alarm voice
 * control screen for the same device. A long press starts recording and the Lottie animation and
 * disables the play and confirm buttons. Releasing the button fires the click handler, which
 * pauses both and enables the buttons again. Play and confirm act only once recordSuccess is true.
 * Confirm stops recording and playback before passing the device uid on, and onDestroy releases
 * the recorder.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityCustomAlarmRingtoneBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.AudioRecordUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
* @desc:报警铃声录制
*/
class DeviceAlarmRecordActivity :
    BaseDeviceVMActivity<DeviceActivityCustomAlarmRingtoneBinding>() {

    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()
    /**
     * Filled in initData from the intent; the click handlers read it, so it must be set before
     * confirm is tapped.
     */
    private lateinit var uId: String

    /**
     * Lazy, so the recorder is built on first use by a button or by onDestroy.
     */
    private val audioRecordUtil: AudioRecordUtil by lazy {
        AudioRecordUtil(this)
    }

    // Set by the record callback once a recording is available
    var recordSuccess = false

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        binding.run {
            lvVoice.setAnimation(R.raw.lottie_custom_voice)
            ivPressRecord.setOnLongClickListener {
                ivPause.isClickable = false
                ivEnter.isClickable = false
                lvVoice.playAnimation()
                audioRecordUtil.startRecord(InitViewRecordCallback(this@DeviceAlarmRecordActivity))
                // Returning false leaves the long press unconsumed, so Android still delivers a
                // click when the finger lifts, and that click runs the pause handler below.
                false
            }
            ivPressRecord.setOnClickListener {
                ivPause.isClickable = true
                ivEnter.isClickable = true
                lvVoice.pauseAnimation()
                audioRecordUtil.pauseRecord()
            }
            ivPause.setOnClickListener {
                // Replays the recording so far, and only after the callback has marked it
                // successful.
                if (recordSuccess) audioRecordUtil.playRecord()
            }
            ivEnter.setOnClickListener {
                if (recordSuccess) {
                    lvVoice.cancelAnimation()
                    // Recording and playback are both stopped before leaving, so neither keeps
                    // running behind the next screen.
                    audioRecordUtil.stopRecord()
                    audioRecordUtil.stopTrack()
                    startActivity(
                        Intent(
                            mContext,
                            DeviceAlarmVoiceControlActivity::class.java
                        ).apply {
                            putExtra("intent_device_uid", uId)
                        }
                    )
                }
            }
        }
    }


    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun onDestroy() {
        super.onDestroy()
        audioRecordUtil.destory()
    }

    override fun getViewBinding(): DeviceActivityCustomAlarmRingtoneBinding {
        return DeviceActivityCustomAlarmRingtoneBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra becomes the text "null" rather than a failure, and that text is then
        // forwarded on confirm.
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
