/*
 * Holds the state of the disk detail screen. It reads the disk from the shared cached storage info
 * and sends format requests through the repository. Results reach the activity through two
 * LiveData fields.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageDetailViewModel(
    private val repository: DeviceConfigVRepository
) : BaseDeviceViewModel() {

    val storageState = MutableLiveData<QvDeviceStorageInfo.Hdd>()
    val setCardFormatSuccess = MutableLiveData<Boolean>()

    fun getInfo(id: String) {
        // Null when the cache, its list or a disk with a matching diskId is missing; that null is
        // posted as well.
        val hdd=DeviceConfigVariate.deviceStorageInfo?.hddList?.firstOrNull { it.diskId == id }
        storageState.postValue(hdd)
    }

    fun setCardFormat(key: String) {
        launch {
            val result = repository.setCardFormat(uid, key)
            // A result of 0 counts as success; any other code goes to showResult.
            if (result == 0) {
                setCardFormatSuccess.postValue(true)
            } else {
                showResult(result)
            }
        }
    }
}
