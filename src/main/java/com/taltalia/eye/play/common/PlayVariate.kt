/*
 * Holds a PlayWindow and a VideoPlayer as one-shot handoff slots: each getter returns the stored
 * value and clears it, so a second read yields null until something is assigned again.
 */
package com.taltalia.eye.play.common

import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer

class PlayVariate {
    companion object {
        @Volatile
        var playWindow: PlayWindow? = null
            get() {
                val pw = field
                field = null
                return pw
            }

        @Volatile
        var videoPlayer: VideoPlayer? = null
            get() {
                val pw = field
                field = null
                return pw
            }

    }
}
