/*
 * Shows and edits the phone number of the SMS alarm reminder contact. initData reads the open-tip
 * flag and, when online, asks DeviceSmsViewModel for the stored person; the personInfo observer
 * fills the field, keeps a non-empty id and hides the offline panel. The title's right button
 * toggles between read-only and edit mode through showEdit; in edit mode it saves through
 * modifySMSAlarmPerson. The modifyPhoneSuccess observer then restores read-only mode. A
 * TextWatcher keeps the number starting with a plus sign.
 */
package com.taltalia.eye.setting.ui.sms.remind

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityReminderConfigBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderContactActivity : BaseDeviceVMActivity<SettingActivityReminderConfigBinding>() {
    /**
     * When true, a successful save sets RESULT_OK for the launching screen.
     */
    private var openTip = false
    /**
     * Stays null until personInfo delivers a non-empty id; the save passes whatever value is
     * current, null included.
     */
    private var personId: String? = null
    /**
     * False means read-only with the edit icon; true means the field is editable and the button
     * saves.
     */
    private var showEdit: Boolean = false

    private val viewModel: DeviceSmsViewModel by viewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.apply {
            personInfo.observe(this@ReminderContactActivity) {
                binding.etPhone.setText(it.phone)
                val id = it.id
                if (!id.isNullOrEmpty()) {
                    // An empty id keeps any id stored earlier.
                    personId = id
                }
                // Lets a successful load after a retry clear the offline panel.
                if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE) {
                    binding.clNetworkUnavailable.root.visibility = View.GONE
                }
            }
            modifyPhoneSuccess.observe(this@ReminderContactActivity) {
                setRightBtn(R.drawable.alarm_phone_selector_edit)
                // Flipping rather than assigning works because a save is only requested while
                // showEdit is true, so this returns it to false.
                showEdit = !showEdit
                binding.etPhone.isEnabled = false
                binding.etPhone.setTextColor(resources.getColor(R.color.grey))
                if (openTip) setResult(RESULT_OK)
                ToastUtils.showS(R.string.general_modify_success)
            }
        }
        return viewModel
    }

    override fun getViewBinding(): SettingActivityReminderConfigBinding {
        return SettingActivityReminderConfigBinding.inflate(layoutInflater)
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

    override fun initData() {
        // Read before the network check, so an offline start keeps the flag for a later retry.
        openTip = intent.getBooleanExtra("intent_sms_open_tip", false)
        // Offline: show the retry panel and skip the query; btRetry1 repeats it later.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        viewModel.querySMSAlarmPerson()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_sms_remind_contacts))
        binding.etPhone.isEnabled = false
        binding.etPhone.setTextColor(resources.getColor(R.color.grey))
        setRightBtn(R.drawable.alarm_phone_selector_edit) {
            if (showEdit) {
                // The length includes the plus sign, so "+981234" (7 characters) passes while
                // "+98123" (6) is rejected.
                if (binding.etPhone.text.toString().length.toInt() < 7) {
                    ToastUtils.showS(getString(R.string.taltalia_key_greater_than_6_digits))
                    return@setRightBtn
                }
                hideSoftInput()
                viewModel.modifySMSAlarmPerson(personId, binding.etPhone.text.toString())
            } else {
                binding.etPhone.isEnabled = true
                if (TextUtils.isEmpty(binding.etPhone.text)) {
                    // Prefilling the prefix means the watcher's plus-sign rule already holds.
                    binding.etPhone.setText("+98")
                }
                binding.etPhone.setTextColor(resources.getColor(R.color.white))
                setRightBtn(R.drawable.selector_devadd_save)
                showEdit = !showEdit
            }
        }
        binding.clNetworkUnavailable.btRetry1.run {
            setOnClickListener {
                viewModel.querySMSAlarmPerson()
            }
            // Returning false leaves the touch unconsumed, so the click listener above still
            // fires.
            setOnTouchListener { v, event -> false }
        }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text maps to "+98"; anything else is checked as typed.
                val phone = if (s.toString().isEmpty()) "+98" else s.toString()
                when {
                    s.toString().isEmpty() -> {
                        // This setText re-enters afterTextChanged, but the new text is non-empty
                        // and starts with a plus, so neither branch fires again.
                        binding.etPhone.setText(phone)
                        // Puts the cursor at the end so typing continues after the inserted text.
                        binding.etPhone.setSelection(binding.etPhone.length())
                    }
                    //首位不为+，设置为+号
                    !phone.startsWith("+") -> {
                        // For example, "98" becomes "+98".
                        binding.etPhone.setText("+$s")
                        binding.etPhone.setSelection(binding.etPhone.length())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
