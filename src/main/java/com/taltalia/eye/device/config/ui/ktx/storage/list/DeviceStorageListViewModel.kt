/*
 * Reads the device's storage through DeviceConfigVRepository and publishes its disks. On success
 * it also stores the whole result in DeviceConfigVariate.deviceStorageInfo for other screens to
 * read.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** View model of the device's storage list: reads the disks and keeps them for the detail screen. */
class DeviceStorageListViewModel : BaseDeviceViewModel(), KoinComponent {
    private val repository: DeviceConfigVRepository by inject()

    val storageList = MutableLiveData<List<QvDeviceStorageInfo.Hdd>>()

    fun queryStorageInfo() {
        launch {
            val result = repository.getStorageInfo(uid)
            setLoadRet(result.code == 0)
            if (result.code == 0) {
                DeviceConfigVariate.deviceStorageInfo = result.result
                // A missing result or disk list is published as an empty list; on failure, the
                // list keeps its last value.
                storageList.postValue(result.result?.hddList ?: emptyList())
            } else {
                showResult(result.code)
            }
        }
    }
}
