/*
 * Base presenter that builds listeners for model calls. If showLoading is set and the view is
 * attached, loading appears when the listener is created, so create the listener just before
 * starting the call it serves. When a result arrives, the listener acts only if the view is still
 * attached. It hides loading, then either runs the callback on success or reports the failure
 * code, using the custom tips when they are given.
 */
package com.taltalia.eye.publico.ktx.base

import androidx.annotation.StringRes
import com.qing.mvpart.ktx.QvkBasePresenter
import com.qing.mvpart.mvp.IModel
import com.qing.mvpart.mvp.IView
import com.taltalia.common.base.retSuccess
import com.taltalia.core.R
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener

abstract class BaseKtxPresenter<M : IModel, V : IView> constructor(m: M, v: V)
    : QvkBasePresenter<M, V>(m, v) {

    protected fun <T> getSuccessLoadListener(
        showLoading: Boolean = false,
        @StringRes customTips: Int? = null,
        callback: V.(T?) -> Unit,
    ): LoadListener<T> {
        if (showLoading && isViewAttached) v.showLoading()
        return LoadListener<T> { result ->
            if (isViewAttached) {
                v.hideLoading()
                // On failure, a non-null customTips is passed to showError with the code;
                // otherwise showResult turns the code alone into a message.
                if (result.retSuccess()) callback(v, result.result)
                else if (customTips != null) v.showError(result.code, customTips)
                else v.showResult(result.code)
            }
        }
    }

    protected fun getSuccessSimpleLoadListener(
        showLoading: Boolean = false,
        @StringRes customTips: Int? = null,
        callback: V.() -> Unit,
    ): SimpleLoadListener {
        if (showLoading && isViewAttached) v.showLoading()
        return SimpleLoadListener { result ->
            if (isViewAttached) {
                v.hideLoading()
                // Same flow as the generic listener above, but the listener receives only an
                // integer code, and retSuccess tests that code directly.
                if (retSuccess(result)) callback(v)
                else if (customTips != null) v.showError(result, customTips)
                else v.showResult(result)
            }
        }
    }

    protected fun showInputEmpty() {
        if (isViewAttached) v.showMessage(R.string.general_input_empty)
    }

    /**
     * Unlike the two builders above, this one never shows loading, and block runs even when the
     * view is detached; only hideLoading depends on attachment.
     */
    protected fun getSimpleLoadListener(block: (Int) -> Unit): SimpleLoadListener {
        return SimpleLoadListener { code ->
            if (isViewAttached) v.hideLoading()
            block(code)
        }
    }
}
