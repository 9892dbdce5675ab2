/*
 * The binding is created in onCreateView, and onViewCreated then runs initView and initData before
 * super. The binding is cleared in onDestroyView, so it is null outside the view lifecycle and is
 * rebuilt for each new view.
 */
package com.taltalia.qvmvvm.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class KtxBaseFragment<T : ViewBinding> : KtxBaseCommonFragment() {
    var binding: T? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)

        initData()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the destroyed view hierarchy while the fragment instance itself may survive,
        // for example on the back stack.
        binding = null
    }
}
