/*
 * Shows the account from the UserCard sent by ResetPasswordActivity and offers resend and confirm
 * buttons. Confirm hands the card, the trimmed code and both password entries as typed to
 * p.resetPassword. On success it shows a message, returns "account" and "userPassword" with
 * RESULT_OK, and closes, and the earlier screen forwards the same data.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract
import com.taltalia.eye.account.ui.model.ResetPwdVerifyModel
import com.taltalia.eye.account.ui.presenter.ResetPwdVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/** The reset verify step: the code sent to the account and the new password. */
class ResetPwdVerifyActivity : TitlebarBaseActivity<AccountActivityResetPwdVerifyBinding, ResetPwdVerifyContract.Presenter>(),
    ResetPwdVerifyContract.View {

    /**
     * The card is read lazily and with !!, so a launch without the UserCard extra throws on first
     * use in initView.
     */
    private val userCard by lazy { intent.getParcelableExtra<UserCard>(UserCard.CLASS_NAME)!! }

    override fun createPresenter() = ResetPwdVerifyPresenter(ResetPwdVerifyModel(), this)

    override fun getViewBinding() = AccountActivityResetPwdVerifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_reset_password))
        binding.tvAccount.text = userCard.account
    }

    override fun setListener() {
        binding.btSendCode.setOnClickListener { p.sendVerifyCode(userCard.account) }
        binding.btConfirm.setOnClickListener {
            p.resetPassword(userCard, binding.etCode.inputText.trim(), binding.etPassword.inputText, binding.etPasswordAgain.inputText)
        }
    }

    override fun showSendVerifyCodeSucceedView() {
        showMessage(R.string.account_code_sent)
    }

    override fun showResetPasswordSucceedView(account: String, password: String) {
        showMessage(R.string.account_reset_success)
        // The key here is "account", where RegisterVerifyActivity uses "email" for the account, so
        // code reading this result must use this key.
        setResult(Activity.RESULT_OK, Intent().putExtra("account", account).putExtra("userPassword", password))
        finish()
    }
}
