/*
 * Shows the account from the UserCard passed by the register screen and lets the user resend a
 * code or register with the trimmed code, both through p. On success it shows a message, returns
 * the account under "email" and the password under "userPassword", and closes. RegisterActivity
 * then forwards that result unchanged.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract
import com.taltalia.eye.account.ui.model.RegisterVerifyModel
import com.taltalia.eye.account.ui.presenter.RegisterVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/** The register verify step: the code sent to the account makes the account. */
class RegisterVerifyActivity : TitlebarBaseActivity<AccountActivityRegisterVerifyBinding, RegisterVerifyContract.Presenter>(),
    RegisterVerifyContract.View {

    /**
     * The extra is read lazily, on first use in initView; the !! makes a launch without a UserCard
     * throw at that point.
     */
    private val userCard by lazy { intent.getParcelableExtra<UserCard>(UserCard.CLASS_NAME)!! }

    override fun createPresenter() = RegisterVerifyPresenter(RegisterVerifyModel(), this)

    override fun getViewBinding() = AccountActivityRegisterVerifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_register))
        binding.tvAccount.text = userCard.account
    }

    override fun setListener() {
        binding.btSendCode.setOnClickListener { p.sendVerifyCode(userCard.account) }
        binding.btRegister.setOnClickListener { p.requestRegister(userCard, binding.etCode.inputText.trim()) }
    }

    /**
     * Reads the flag RegisterActivity stored from isMobilePhone; an absent extra gives false.
     */
    override fun getRegisterType() = intent.getBooleanExtra(UserCard.REGISTER_TYPE, false)

    override fun showSendVerifyCodeSucceedView() {
        showMessage(R.string.account_code_sent)
    }

    override fun showRegisterSucceed(account: String, password: String) {
        showMessage(R.string.account_register_success)
        // These keys are the ones RegisterActivity passes on unchanged as its own result.
        setResult(Activity.RESULT_OK, Intent().putExtra("email", account).putExtra("userPassword", password))
        finish()
    }
}
