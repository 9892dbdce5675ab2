/*
 * Reads the shortcut's JSON from its intent and hands it to DeviceUnlockViewModel.checkUnlock. The
 * view model answers through messageLiveData and, when a password is needed, through
 * enterPwdLiveData, whose observer opens a numeric password dialog that calls startUnlocking on
 * OK.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.DsActivityDeviceUnlockBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Opens a door from a home-screen shortcut (intent_unlock_shortcut_info); asks for the unlock password when the device wants one. */
class DeviceUnlockActivity : BaseVMActivity<DsActivityDeviceUnlockBinding>() {

    private val viewModel by viewModel<DeviceUnlockViewModel>()

    override fun getViewBinding(): DsActivityDeviceUnlockBinding = DsActivityDeviceUnlockBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.ds_unlock_password))
    }

    override fun initData() {
        // Without the extra nothing is checked and the screen shows only its title.
        intent.getStringExtra("intent_unlock_shortcut_info")?.let { viewModel.checkUnlock(it) }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.messageLiveData.observe(this) { showMessage(it) }
        // The emitted value is split into uid, channel and lock number by position, so its
        // component order must match.
        viewModel.enterPwdLiveData.observe(this) { (uid, channel, lockNum) ->
            val password = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
            AlertDialog.Builder(this)
                .setTitle(R.string.ds_unlock_password)
                .setView(password)
                .setPositiveButton(R.string.ok) { _, _ ->
                    viewModel.startUnlocking(uid, channel, lockNum, password.text.toString())
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        return viewModel
    }
}
