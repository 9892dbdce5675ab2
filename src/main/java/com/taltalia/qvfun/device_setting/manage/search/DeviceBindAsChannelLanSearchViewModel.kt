/*
 * Searches the LAN for a device by uid while a 150-second countdown runs, then publishes either
 * the device's local IP or a timeout. getDeviceIp is the entry point and must run first, because
 * countDown(true) creates the qvObservable that the polling coroutine reads. The countdown and the
 * poll share that observable as a stop flag. When the countdown reaches zero it stops the flag, so
 * the poll returns without posting. When a device is found, the poll stops the countdown and posts
 * the IP.
 */
package com.taltalia.qvfun.device_setting.manage.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.core.QvCore
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.publico.entity.QvDeviceOnlineStatus
import com.taltalia.publico.entity.QvObservable
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvnet.device.QvOnlineDeviceHelper
import com.taltalia.qvplayer.jni.QvJniApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceBindAsChannelLanSearchViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel() {

    /**
     * Assigned only in countDown(true); reading it earlier throws because it is lateinit.
     */
    lateinit var qvObservable: QvObservable
    /**
     * first：true 超时结束，false 计时中；second：剩余秒数
     */
    val countDownLiveData = MutableLiveData<Pair<Boolean, Int>>()
    val ipLiveData : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    var countDownUtil = QvCountDownUtil()

    /**
     * With true, this creates a fresh observable and posts (false, 150) at once so the UI shows
     * 150 s before the first tick. With false, it releases the timer and stops the observable.
     */
    private fun countDown(start: Boolean) {
        if (start) {
            qvObservable = QvObservable()
            countDownLiveData.postValue(Pair(false, 150))
            countDownUtil.timeOut = 150
            countDownUtil.setListener(object : QvCountDownUtil.Listener {
                override fun onCount(leftTime: Int) {
                    // At zero the observable is stopped, so the poll returns at its next check,
                    // and (true, 0) tells the activity to show failure.
                    if (leftTime == 0) {
                        qvObservable.stop()
                        countDownLiveData.postValue(Pair(true, leftTime))
                    } else {
                        countDownLiveData.postValue(Pair(false, leftTime))
                    }
                }

                override fun onComplete() {

                }

            })
            countDownUtil.start()
        } else {
            countDownUtil.release()
            qvObservable.stop()
        }
    }

    private fun getBindDeviceIp(uid: String) {
        // Matches the 150-second countdown; it is reset to 0 only on the success path.
        QvOnlineDeviceHelper.getInstance().lanSearchTime = 150
        QvJniApi.lanSearchClear()
        QvOnlineDeviceHelper.getInstance().clearLocalDevice()
        QvCore.getInstance().addQuery(uid, 1)
        viewModelScope.launch(Dispatchers.IO) {
            if (qvObservable.isStop) return@launch
            delay(2000)
            var status: QvDeviceOnlineStatus
            // Poll the device status until it is found on the LAN or the search is stopped
            while (true) {
                status = DeviceHelper.getInstance().getDirectDeviceStatus(uid, 1)
                val state = status.status
                LogUtil.i("state = $state")
                // Status values 1, 2 and 4 end polling; any other value polls again every 2 s.
                if (state == 1 || state == 2 || state == 4) {
                    // The countdown may reach zero during this 10 s wait, and the check below then
                    // drops the result.
                    delay(10000)
                    break
                }
                if (qvObservable.isStop) return@launch
                delay(2000)
            }
            if (qvObservable.isStop) {
                LogUtil.i("qvObservable.isStop")
                return@launch
            }
            // Stops the timer before posting, so a later tick cannot report a timeout after the IP
            // was delivered.
            countDown(false)
            ipLiveData.postValue(status.localIp)
            QvOnlineDeviceHelper.getInstance().lanSearchTime = 0
        }
    }

    fun getDeviceIp(iotUid: String) {
        countDown(true)
        getBindDeviceIp(iotUid)
    }

    /**
     * Releases the timer; the polling coroutine runs in viewModelScope and is cancelled when the
     * view model is cleared.
     */
    override fun onCleared() {
        countDownUtil.release()
        super.onCleared()
    }

}
