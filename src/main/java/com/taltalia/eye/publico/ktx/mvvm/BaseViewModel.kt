package com.taltalia.eye.publico.ktx.mvvm

import androidx.lifecycle.viewModelScope
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** View model base of the app's screens: [launch] runs a block in the view model's scope with the loading shown. */
open class BaseViewModel : KtxBaseViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            loading.postValue(true)
            try {
                block()
            } finally {
                loading.postValue(false)
            }
        }
}
