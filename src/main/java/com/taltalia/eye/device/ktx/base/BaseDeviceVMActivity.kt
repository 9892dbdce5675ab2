package com.taltalia.eye.device.ktx.base

import android.app.ProgressDialog
import androidx.viewbinding.ViewBinding
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity

/** Screen of one device with a view model: the device is intent_device_uid, handed to the view model before the screen starts. */
abstract class BaseDeviceVMActivity<B : ViewBinding> : BaseVMActivity<B>() {

    /** The device (intent_device_uid); named apart from the uId that several of its screens keep themselves. */
    var deviceUid: String = ""

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    override fun onPreStart(): Boolean {
        deviceUid = intent.getStringExtra("intent_device_uid") ?: ""
        getBaseViewModel().uid = deviceUid
        return super.onPreStart()
    }

    // Its JVM name differs from the mProgressDialog setter, with which it would otherwise clash.
    @JvmName("changeProgressDialog")
    fun setMProgressDialog(dialog: ProgressDialog?) {
        mProgressDialog = dialog
    }
}
