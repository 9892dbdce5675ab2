/*
 * Lets the signed-in user delete the account. One button asks QvOpenSDK to send a verify code for
 * the account, and a second sends the typed code to accountUnregister. Only after a zero result
 * does UserHelper log out; its callback then opens the login route and closes this screen. A
 * non-zero result from either request hides the loading view and goes to showResult.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityPermanentDeleteBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.openapi.QvOpenSDK

/** Delete the account for good, with a verify code sent to it; then the app is logged out. */
class PermanentDeleteAccountActivity : TitlebarBaseActivity<AccountActivityPermanentDeleteBinding, IPresenter>() {

    /**
     * The value is read on each access, so it follows AppVariate.user; with no user it is the
     * empty string.
     */
    private val account get() = AppVariate.user?.account ?: ""

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding() = AccountActivityPermanentDeleteBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_delete))
        binding.tvAccount.text = account
    }

    override fun setListener() {
        binding.btSendCode.setOnClickListener {
            showLoading()
            QvOpenSDK.getInstance().accountUnregisterSend(account) {
                hideLoading()
                if (it == 0) showMessage(R.string.account_code_sent) else showResult(it)
            }
        }
        binding.btDelete.setOnClickListener { delete(binding.etCode.inputText.trim()) }
    }

    private fun delete(code: String) {
        // A code that is empty after the trim in setListener is rejected here, before any request
        // is made.
        if (code.isEmpty()) {
            showMessage(R.string.account_input_verify_code)
            return
        }
        showLoading()
        QvOpenSDK.getInstance().accountUnregister(code) { result ->
            if (result != 0) {
                hideLoading()
                showResult(result)
                return@accountUnregister
            }
            // hideLoading runs only in the logout callback, so the loading view covers both the
            // unregister and the logout.
            UserHelper.getInstance().logout(null) {
                hideLoading()
                showMessage(R.string.account_delete_success)
                RouterCenter.navigationActivity(mContext, "/account/login")
                finish()
            }
        }
    }
}
