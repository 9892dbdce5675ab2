/*
 * Opens the playback screen for the /playback/Function route: startPlaybackActivity points the
 * caller's Intent at PlaybackActivity in place and starts it. init is empty.
 */
package com.taltalia.qvfun.playback.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.PlaybackService
import com.taltalia.qvfun.playback.view.PlaybackActivity

@Route(path = "/playback/Function")
class PlaybackServiceImpl : PlaybackService {

    override fun init(context: Context?) {
    }

    override fun startPlaybackActivity(activity: Context, intent: Intent) {
        intent.setClass(activity, PlaybackActivity::class.java)
        activity.startActivity(intent)
    }
}
