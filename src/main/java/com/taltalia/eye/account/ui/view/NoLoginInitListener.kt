package com.taltalia.eye.account.ui.view

import android.app.Activity
import com.qing.mvpart.mvp.IView
import com.taltalia.publico.common.SimpleLoadListener

/** After the switch to visitor mode the screen closes; a failed switch shows its result. */
class NoLoginInitListener(private val activity: Activity) : SimpleLoadListener {
    override fun onResult(result: Int) {
        if (result == 0) {
            activity.finish()
        } else {
            (activity as? IView)?.showResult(result)
        }
    }
}
