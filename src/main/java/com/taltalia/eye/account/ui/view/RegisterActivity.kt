/*
 * Collects the account and password for a new account and starts the verify step once a code has
 * been sent. The button hands the raw passwords and the trimmed account to p.requestRegister.
 * showSendVerifyCodeSucceedView then launches RegisterVerifyActivity with the UserCard and the
 * phone flag. When that step ends with RESULT_OK, its Intent becomes this screen's result
 * unchanged and the screen closes.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterContract
import com.taltalia.eye.account.ui.model.RegisterModel
import com.taltalia.eye.account.ui.presenter.RegisterPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity

/** Register: account and password; the verify step follows, and its result ("email", "userPassword") is this screen's. */
class RegisterActivity : TitlebarBaseActivity<AccountActivityRegisterBinding, RegisterContract.Presenter>(), RegisterContract.View {

    override fun createPresenter() = RegisterPresenter(RegisterModel(), this)

    override fun getViewBinding() = AccountActivityRegisterBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.account_register))
    }

    override fun setListener() {
        binding.btNext.setOnClickListener {
            // Only the account is trimmed; the passwords keep any spaces that were typed.
            p.requestRegister(binding.etPassword.inputText, binding.etPasswordAgain.inputText, binding.etAccount.inputText.trim())
        }
    }

    override fun showSendVerifyCodeSucceedView(userCard: UserCard, isMobilePhone: Boolean) {
        startActivityForResult(RegisterVerifyActivity::class.java, REQUEST_CODE_VERIFY) {
            it.putExtra(UserCard.CLASS_NAME, userCard)
            it.putExtra(UserCard.REGISTER_TYPE, isMobilePhone)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled verify step, leaves this screen open with its
        // inputs.
        if (requestCode == REQUEST_CODE_VERIFY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        /**
         * Used only by this screen, to match the verify step's result in onActivityResult.
         */
        private const val REQUEST_CODE_VERIFY = 1
    }
}
