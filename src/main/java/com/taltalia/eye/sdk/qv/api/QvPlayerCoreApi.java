package com.taltalia.eye.sdk.qv.api;

import android.content.Context;

import com.taltalia.core.QvPlayerCore;

import java.io.File;

/** Null-safe calls on a player core, and where the thumbnails of channels are kept. */
public class QvPlayerCoreApi {
    public static boolean isPlaying(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    public static boolean isRecording(QvPlayerCore core) {
        return core != null && core.isRecording();
    }

    /** Stops the core (and its recording); stopAll tells that every window stops at once. */
    public static void stopPlayerCore(QvPlayerCore core, boolean stopAll) {
        if (core != null) {
            core.stop();
        }
    }

    /** The folder of a device's channel thumbnails, in the app's files. */
    public static String getThumbnailPath(Context context, String cid) {
        return new File(context.getFilesDir(), "thumbnail" + File.separator + cid).getPath();
    }

    public static String getThumbnailFileName(String channelId) {
        return channelId + ".jpg";
    }
}
