/*
 * Wraps the renderer of one player index, holding either a frame renderer or a fish-eye renderer,
 * depending on which constructor built it. Each constructor sets exactly one of the two. Playback,
 * local-file and remote-record calls go to the frame renderer, and they do nothing or return -1
 * when it is absent. The fish-eye fix type goes only to the fish-eye renderer. Snapshot and
 * stopping record playback call the native API by index, whichever renderer is held.
 */
package com.taltalia.qvplayer.publico.entity;

import com.eapil.lib.EapilRender;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/** A player index's renderer: the plain frame renderer or the fish-eye one (the type it was made for is not needed). */
public class QvRender {
    private GLFrameRenderer frameRenderer;
    private EapilRender fishRender;
    private MyGLSurfaceView surfaceView;
    private OnStreamChangedListener onStreamChangedListener;

    public interface OnStreamChangedListener {
        void onStreamChanged(int index, String streamType);
    }

    /**
     * The type argument is dropped, so a QvRender cannot later tell what kind of view it was made
     * for.
     */
    public QvRender(GLFrameRenderer frameRenderer, int type) {
        this.frameRenderer = frameRenderer;
    }

    public QvRender(EapilRender fishRender, int type) {
        this.fishRender = fishRender;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setFishEyesFixTye(int fixType) {
        if (fishRender != null) {
            fishRender.renderSetSingleFishFixType(fixType);
        }
    }

    /** Where the time caption sits in the fish-eye picture; the frame renderer has no caption. */
    public void setFishEyesTimeTitle(float width, float height, float sign, float x, float y, float size, float fisheyes) {
    }

    public void setOnStreamChangedListener(OnStreamChangedListener listener) {
        onStreamChangedListener = listener;
    }

    public void startPlay(int index, String url, String streamType) {
        if (frameRenderer != null) {
            frameRenderer.startPlay(index, url, streamType);
            // The listener is told only after a frame renderer starts playing, so a fish-eye
            // QvRender never reports a stream change.
            if (onStreamChangedListener != null) {
                onStreamChangedListener.onStreamChanged(index, streamType);
            }
        }
    }

    /**
     * Stops only the frame renderer; when only a fish-eye renderer is held, the call does nothing.
     */
    public void stopFishRenderThread() {
        if (frameRenderer != null) {
            frameRenderer.stop();
        }
    }

    /**
     * Goes to the native layer by index, so it runs even when neither renderer is set.
     */
    public void snapShot(int index, String path) {
        QvJniApi.snapshot(index, path);
    }

    /**
     * Returns -1 without a frame renderer, the same value startPlayLocalVideoRecord gives in that
     * case.
     */
    public long getLocalFileStartTime(String fileName) {
        return frameRenderer == null ? -1 : frameRenderer.getLocalFileStartTime(fileName);
    }

    public int startPlayLocalVideoRecord(int index, String fileName) {
        return frameRenderer == null ? -1 : frameRenderer.playLocalFileRecord(index, fileName);
    }

    public void startPlaybackVideo(int index, QvSearchMedia searchMedia, String name) {
        if (frameRenderer != null) {
            frameRenderer.playRemoteRecord(index, searchMedia, name);
        }
    }

    public void stopPlayBackVideo(int index) {
        QvJniApi.stopPlayRecord(index);
    }
}
