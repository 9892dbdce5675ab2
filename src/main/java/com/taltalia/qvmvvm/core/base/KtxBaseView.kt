package com.taltalia.qvmvvm.core.base

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.taltalia.qvlib.util.QvToastUtil

/** What a view model may ask of its screen; initViewModel hands the view model's requests on to it. */
interface KtxBaseView {

    fun showOrHideLoading(show: Boolean)

    fun onShowRefresh(refreshing: Boolean)

    fun initViewModel(viewModel: KtxBaseViewModel, owner: LifecycleOwner) {
        viewModel.loading.observe(owner) { showOrHideLoading(it) }
        viewModel.refreshing.observe(owner) { onShowRefresh(it) }
        viewModel.messageId.observe(owner) { showMessage(it) }
        viewModel.message.observe(owner) { showMessage(it) }
        viewModel.result.observe(owner) { showResult(it) }
    }

    fun showMessage(@StringRes messageId: Int) = QvToastUtil.showS(messageId)

    fun showMessage(info: String) = QvToastUtil.showS(info)

    fun showResult(code: Int) = showMessage(code.toString())
}
