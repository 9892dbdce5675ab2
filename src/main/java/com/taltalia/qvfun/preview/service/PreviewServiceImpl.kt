/*
 * Gives other modules access to the preview screen under /preview/Function. It can either start
 * the screen from a caller-filled Intent, changed in place, or return a new Intent for the caller
 * to launch.
 */
package com.taltalia.qvfun.preview.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.PreviewService
import com.taltalia.qvfun.preview.view.PreviewActivity

@Route(path = "/preview/Function")
class PreviewServiceImpl : PreviewService {

    override fun init(context: Context?) {
    }

    override fun startPreviewActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, PreviewActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The Intent is returned without being started, so the caller can add extras or pick the
     * launch method, such as for-result.
     */
    override fun getPreviewActivityIntent(activity: Activity): Intent {
        return Intent(activity,PreviewActivity::class.java)
    }

}
