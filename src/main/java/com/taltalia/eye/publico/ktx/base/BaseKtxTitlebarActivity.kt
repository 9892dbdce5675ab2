/*
 * Titlebar activity base that adds one helper: it builds an intent for a target class, lets the
 * caller configure it, then starts it either with a request code or without one.
 */
package com.taltalia.eye.publico.ktx.base

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.common.base.logE
import com.taltalia.eye.publico.base.TitlebarBaseActivity

abstract class BaseKtxTitlebarActivity<T : ViewBinding, P : IPresenter>
    : TitlebarBaseActivity<T, P>() {
    inline fun startTargetActivity(
        clazz: Class<*>,
        requestCode: Int? = null,
        block: Intent.() -> Unit = {}
    ) {
        val intent = createIntent(clazz).apply(block)
        // Any exception from starting the activity is logged and swallowed, so the caller gets no
        // sign that nothing was started.
        try {
            if (requestCode != null) startActivityForResult(intent, requestCode)
            else startActivity(intent)
        } catch (e: Exception) {
            logE(e)
        }
    }
}
