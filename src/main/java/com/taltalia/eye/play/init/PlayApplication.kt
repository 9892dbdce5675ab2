/*
 * Hooks into an annotation-driven application lifecycle. On creation it stores the simple class
 * names of the preview and playback fragments in AppVariate as fragment tags. The other callbacks
 * do nothing.
 */
package com.taltalia.eye.play.init

import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv
import com.taltalia.eye.publico.common.AppVariate

@AppLifecycle
class PlayApplication: IApplicationLifecycleCallbacks {
    override fun onCreate(context: Context) {
        // Tags come from simpleName, so they follow the fragment class names if those classes are
        // renamed.
        AppVariate.fragmentTagPreview = PreviewFragmentQv::class.java.simpleName
        AppVariate.fragmentTagPlayback = PlaybackFragmentQv::class.java.simpleName
    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun getPriority() = 5

}
