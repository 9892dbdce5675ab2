package com.taltalia.eye.device.ktx.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** View model of one device's screen: [uid] is the device, set by its screen from intent_device_uid. */
open class BaseDeviceViewModel : KtxBaseViewModel() {

    var uid: String = ""

    /** false while the device could not be reached (the screen shows its retry panel). */
    val loadRet = MutableLiveData<Boolean>()

    fun launch(showLoading: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            if (showLoading) showOrHideLoading(true)
            try {
                block()
            } finally {
                if (showLoading) showOrHideLoading(false)
            }
        }

    fun showOrHideLoading(show: Boolean) = loading.postValue(show)

    fun setLoadRet(ret: Boolean) = loadRet.postValue(ret)

    open fun retry() {
        setLoadRet(true)
    }
}
