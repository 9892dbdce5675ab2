package com.taltalia.eye.device.config.ui.ktx.lightSetting

import androidx.lifecycle.MutableLiveData
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp

/** View model of the NVR fill-light settings: which channels have a fill light, and each one's mode. */
class DeviceLightSettingViewModel : BaseDeviceViewModel() {

    val deviceFillLightChannel = MutableLiveData<Int>()
    /** A channel that has a fill light (its id is the channel number). */
    val deviceIsSupportFillLightModeResp = MutableLiveData<DeviceIsSupportFillLightModeResp.Body.Content.Channel>()
    val deviceIsSupportFillLightModeRespError = MutableLiveData<Int>()

    /**
     * Asks whether the channel has a fill light; the answer comes through the LiveData above, set on
     * the main thread where the device's answers arrive, so that no channel's answer replaces another's.
     */
    fun queryDeviceLightingSupport(channel: Int) {
        QvDeviceSDK.getInstance().getIsSupportFillLightModeInfo(uid, channel) {
            if (it.code == 0 && it.result != null) {
                if (it.result.value == "1") deviceIsSupportFillLightModeResp.value = it.result
            } else {
                deviceIsSupportFillLightModeRespError.value = it.code
            }
        }
    }

    /** The channel's fill-light mode, as the device answers it. */
    fun queryFillLightMode(channel: Int, result: (String?) -> Unit) {
        QvDeviceSDK.getInstance().getDeviceFillLightModeState(uid, channel) { result(if (it.code == 0) it.result?.value else null) }
    }

    fun setFillLightMode(channel: Int, mode: String, result: (Int) -> Unit) {
        showOrHideLoading(true)
        QvDeviceSDK.getInstance().setDeviceFillLightModeState(uid, DeviceFillLightModeRequest(channel, mode)) {
            showOrHideLoading(false)
            if (it != 0) showResult(it)
            result(it)
        }
    }
}
