/*
 * Changes the signed-in user's password. The input is checked locally, then
 * QvOpenSDK.accountModifyPassword is called with the old and new passwords. On a zero result the
 * saved login in AppInfo is updated if it belongs to the current user, a message is shown and the
 * screen closes. Any other result goes to showResult and the screen stays open.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityPwdModifyBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.openapi.QvOpenSDK

/** Change the password: the old one, and the new one twice under the register rules. */
class UserPwdModifyActivity : TitlebarBaseActivity<AccountActivityPwdModifyBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding() = AccountActivityPwdModifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_modify_password))
    }

    override fun setListener() {
        binding.btConfirm.setOnClickListener { modifyPassword() }
    }

    private fun modifyPassword() {
        val old = binding.etOldPassword.inputText
        val pwd = binding.etPassword.inputText
        // The checks run in order and the first that fails picks the message. For example, old
        // "abc", new "abc12" and repeat "abc12" pass the first three and stop at the length rule,
        // since 5 is outside 6..16.
        val message = when {
            old.isEmpty() || pwd.isEmpty() -> R.string.input_pwd
            binding.etPasswordAgain.inputText.isEmpty() -> R.string.input_confirm_pass
            pwd != binding.etPasswordAgain.inputText -> R.string.different_password
            pwd.length !in 6..16 -> R.string.account_register_password_6_16_character
            !InputCheckUtil.checkPassword(pwd) -> R.string.account_register_password_format_error
            else -> null
        }
        if (message != null) {
            showMessage(message)
            return
        }
        showLoading()
        QvOpenSDK.getInstance().accountModifyPassword(old, pwd) {
            hideLoading()
            if (it != 0) {
                showResult(it)
                return@accountModifyPassword
            }
            // A saved login is overwritten only when its account equals the current user's, so a
            // login saved for another account keeps its password.
            if (AppInfo.getInstance().account == AppVariate.user?.account) {
                AppInfo.getInstance().setLogin(AppInfo.getInstance().account, pwd)
            }
            showMessage(R.string.account_modify_password_success)
            finish()
        }
    }
}
