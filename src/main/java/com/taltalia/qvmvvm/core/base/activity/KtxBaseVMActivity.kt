package com.taltalia.qvmvvm.core.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/** A screen with a view model: startObserve sets up the screen's own observers and names the view model. */
abstract class KtxBaseVMActivity<T : ViewBinding> : KtxBaseActivity<T>() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!isFinishing) {
            initViewModel(startObserve(), this)
        }
    }

    abstract fun startObserve(): KtxBaseViewModel
}
