package com.taltalia.eye.device.ktx.base

import androidx.viewbinding.ViewBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity

/** Screen of one device with a view model: the device is intent_device_uid, handed to the view model before the screen starts. */
abstract class BaseDeviceVMActivity<B : ViewBinding> : BaseVMActivity<B>() {

    var uId: String = ""

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    override fun onPreStart(): Boolean {
        uId = intent.getStringExtra("intent_device_uid") ?: ""
        getBaseViewModel().uid = uId
        return super.onPreStart()
    }
}
