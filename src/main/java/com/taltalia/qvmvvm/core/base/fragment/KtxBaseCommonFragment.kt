package com.taltalia.qvmvvm.core.base.fragment

import androidx.fragment.app.Fragment
import com.taltalia.qvmvvm.core.base.KtxBaseView

/** Fragment base of the view-model screens; loading and refresh go to the hosting screen. */
abstract class KtxBaseCommonFragment : Fragment(), KtxBaseView {

    override fun showOrHideLoading(show: Boolean) {
        (activity as? KtxBaseView)?.showOrHideLoading(show)
    }

    override fun onShowRefresh(refreshing: Boolean) {
    }
}
