package com.taltalia.eye.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.PreviewService

/** Opens the live preview screen through the preview module. */
object PreviewHelper {

    /** The preview screen's intent, or null when the preview module is missing or there is no activity. */
    fun getPreviewClassIntent(cloudType: Int, context: Context): Intent? {
        val activity = context as? Activity ?: return null
        return RouterCenter.navigationService<PreviewService>("/preview/Function")
            ?.getPreviewActivityIntent(activity)
    }

    /** Opens the preview screen of the intent's device and channel, when the preview module is there. */
    fun startPreviewClass(intent: Intent, context: Context): Boolean {
        val service = RouterCenter.navigationService<PreviewService>("/preview/Function") ?: return false
        service.startPreviewActivity(context, intent)
        return true
    }
}
