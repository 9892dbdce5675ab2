package com.taltalia.qvmvvm.core.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** View model base: what it asks of its screen goes through LiveData that the screen observes. */
open class KtxBaseViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val messageId = SingleLiveData<Int>()
    val message = SingleLiveData<String>()
    val result = SingleLiveData<Int>()

    fun showLoading() = loading.postValue(true)

    fun hideLoading() = loading.postValue(false)

    fun showRefresh(refresh: Boolean) = refreshing.postValue(refresh)

    fun showMessage(@StringRes id: Int) = messageId.postValue(id)

    fun showMessage(text: String) = message.postValue(text)

    fun showResult(code: Int) = result.postValue(code)

    /** Each value reaches the screen once, not again when the screen observes anew. */
    class SingleLiveData<T> : MutableLiveData<T>() {
        private var pending = false

        override fun setValue(value: T?) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<in T>) {
            super.observe(owner) {
                if (pending) {
                    pending = false
                    observer.onChanged(it)
                }
            }
        }
    }
}
