/*
 * Starts the forgotten-password flow. processLogic hands the "email" extra to p.initEmail,
 * showEmail fills the account input, and the next button sends the trimmed account to
 * p.requestResetPassword. Once a code is sent, ResetPwdVerifyActivity opens with a UserCard
 * holding the account and an empty second field. A RESULT_OK from that step becomes this screen's
 * result, and the screen closes.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/** Forgotten password: the account ("email" extra) gets a verify code; the verify step's result is this screen's. */
class ResetPasswordActivity : TitlebarBaseActivity<AccountActivityResetPasswordBinding, ResetPasswordContract.Presenter>(),
    ResetPasswordContract.View {

    override fun createPresenter() = ResetPasswordPresenter(ResetPasswordModel(), this)

    override fun getViewBinding() = AccountActivityResetPasswordBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_reset_password))
    }

    override fun processLogic() {
        // getStringExtra returns null when no "email" extra was given, and that null reaches
        // initEmail as is.
        p.initEmail(intent.getStringExtra("email"))
    }

    override fun setListener() {
        binding.btNext.setOnClickListener { p.requestResetPassword(binding.etAccount.inputText.trim()) }
    }

    override fun showEmail(email: String) {
        binding.etAccount.setEditText(email)
    }

    override fun showSendVerifyCodeSucceedView(account: String) {
        startActivityForResult(ResetPwdVerifyActivity::class.java, REQUEST_CODE_VERIFY) {
            // The verify step reads only userCard.account, so the second constructor argument is
            // left empty.
            it.putExtra(UserCard.CLASS_NAME, UserCard(account, ""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE_VERIFY = 1
    }
}
