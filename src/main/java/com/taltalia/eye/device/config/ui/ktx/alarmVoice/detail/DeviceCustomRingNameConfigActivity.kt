/*
 * Names a recorded ringtone and uploads it to one device channel through the alarm voice view
 * model. initData reads the channel, an optional name length limit and the uid from the intent.
 * The save button checks the name, reads the cached PCM recording and sends it as a voice entry.
 * When the view model's status state emits, the screen returns RESULT_OK and closes.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import androidx.annotation.RequiresApi
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityCustomNameConfigBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/*
* @desc:录制自定义铃声时，设置铃声名称
*/
class DeviceCustomRingNameConfigActivity :
    BaseDeviceVMActivity<DeviceActivityCustomNameConfigBinding>() {

    private val viewModel: DeviceAlarmVoiceControlViewModel by viewModel()

    /**
     * Cache path of the recording that is read and encoded on save.
     */
    private val mPath = "${App.instances.cacheDir}${File.separator}voiceRecordCache.pcm"
    private lateinit var uId: String
    private var channelNo = 0
    private var maxSize = 0

    @RequiresApi(24)
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        setRightBtn(R.drawable.selector_devadd_save) {
            binding.run {
                // The name must contain something other than whitespace; otherwise a toast asks
                // for one.
                if (etName.length() > 0 && etName.text.trim().isNotEmpty()) {
                    // If the recording file is missing, nothing is sent and no message is shown.
                    if (File(mPath).exists()) {
                        val info = QvAlarmVoiceInfo().apply {
                            id = channelNo
                            ctrl = 5
                            // The trimmed name gets ".pcm" appended, so "  door " is sent as
                            // "door.pcm".
                            name = "${etName.text.trim()}" + ".pcm"
                            whistle = if (Build.VERSION.SDK_INT >= 26)
                                // Base64 encoding runs only on API 26 and above; older devices
                                // send an empty whistle.
                                ConvertUtils.FileToBase64(File(mPath)) else ""
                        }
                        viewModel.setAlarmVoiceList(info)
                    }
                } else {
                    ToastUtils.showL(getString(R.string.key_record_input_name))
                }
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel.apply {
        // Any emission is taken as success: the result is set to OK and the activity finishes.
        statusState.observe(this@DeviceCustomRingNameConfigActivity) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 0)
        maxSize = intent.getIntExtra("maxNameSize", 0)
        // Zero, the default when the extra is absent, leaves input unlimited. A value of 16 caps
        // typing at 16 characters, so the sent name can reach 20 with ".pcm".
        if (maxSize != 0){
            val filters = arrayOf(InputFilter.LengthFilter(maxSize))
            binding.etName.filters = filters
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun getViewBinding(): DeviceActivityCustomNameConfigBinding {
        return DeviceActivityCustomNameConfigBinding.inflate(layoutInflater)
    }

}
