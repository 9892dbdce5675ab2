/*
 * Reads and changes a channel's alarm sound settings through the repository and reports results
 * through LiveData that the activity observes. queryAlarmVoiceList stores the channel in two
 * LiveData fields, then posts the device's file list and sets the load state. setAlarmVoiceList
 * sends one control request. After a delete it re-queries the list using the stored channel; after
 * any other successful control it posts the file name to notifySelectItem.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

import kotlinx.coroutines.launch

// 设备配置-报警语音报警声音设置
class DeviceAlarmVoiceControlViewModel (private val repository: DeviceConfigVRepository)
    : BaseDeviceViewModel() {

    var alarmVoiceInfo = MutableLiveData<QvDeviceAlarmVoiceInfo>()
    val statusState = MutableLiveData<Boolean>()
    val notifySelectItem = MutableLiveData<String>()
    /**
     * Used only by the delete path to re-query; it is posted, so its value appears only after the
     * main thread processes the post.
     */
    private val channelNumber = MutableLiveData<Int>()
    /**
     * Set synchronously and read by retry.
     */
    var channelNo1 = MutableLiveData<Int>()

    fun queryAlarmVoiceList(channelNo: Int) {
        channelNo1.setValue(channelNo)
        channelNumber.postValue(channelNo)
        launch(false) {
            repository.queryAlarmVoiceInfo(uid, channelNo).also {
                if (it.code == 0) {
                    alarmVoiceInfo.postValue(it.result)
                    setLoadRet(true)
                } else {
                    // Code -10007 marks the load as failed; any other error counts as loaded but
                    // still shows the SDK error toast.
                    if (it.code == -10007) {
                        setLoadRet(false)
                    } else {
                        setLoadRet(true)
                    }
                    QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(it.code))
                }
            }
        }
    }

    /**
     * Queries again with the last channel; does nothing if no channel was ever set.
     */
    override fun retry() {
        super.retry()
        channelNo1.value?.also {
            queryAlarmVoiceList(it)
        }
    }

    fun setAlarmVoiceList(info: QvAlarmVoiceInfo) {
        when (info.ctrl) {
            // delete the sound file
            3 -> {
                // This branch drives the loading indicator by hand. On failure it hides it here;
                // on success it leaves it to the re-query.
                viewModelScope.launch {
                    showOrHideLoading(true)
                    repository.setAlarmVoiceInfo(uid, info).also {
                        if (it == 0) {
                            // If the channel has not been set yet, no refresh happens, but the
                            // success message still shows.
                            channelNumber.value?.let { number -> queryAlarmVoiceList(number) }
                            showMessage(R.string.delete_succeed)
                        } else {
                            showOrHideLoading(false)
                            showMessage(R.string.delete_failed)
                        }
                    }
                }
            }
            else -> {
                launch(false) {
                    repository.setAlarmVoiceInfo(uid, info).also {
                        if (it == 0) {
                            // Posted for every successful non-delete control, including ctrl 5, so
                            // the activity marks that name as selected.
                            notifySelectItem.postValue(info.name)
                            statusState.postValue(true)
                            if (info.ctrl == 5) {
                                showMessage(R.string.operation_success)
                            } else {
                                showMessage(R.string.general_setup_succeed)
                            }
                        } else {
                            if (info.ctrl == 5) {
                                showMessage(R.string.operation_fail)
                            } else {
                                showMessage(R.string.alarm_output_setting_fail)
                            }
                        }
                    }
                }
            }
        }
    }

}
