/*
 * Stand-in for the native player's GL frame renderer (qvplayer.view.GLFrameRenderer over the player library's native
 * decoder, which these machines lack). A player index that starts playing shows the frame that the QvPlayerNative
 * stand-in decodes for that channel and stream; snapshots and recordings of an index are files of that frame.
 */
package com.taltalia.qvplayer.view;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.taltalia.qvplayer.jni.QvPlayerNative;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private static final ConcurrentHashMap<Integer, GLFrameRenderer> PLAYING = new ConcurrentHashMap<>();
    private final GLSurfaceView view;
    private volatile Bitmap frame;
    private int index = -1;
    private File recordFile;
    private long recordStartedAt;

    public GLFrameRenderer(GLSurfaceView view) {
        this.view = view;
    }

    /** Plays the stream of the player index; the stream type is "0" (main) or "1" (sub). */
    public void startPlay(int index, String url, String streamType) {
        frame = QvPlayerNative.frame(index, streamType == null || streamType.isEmpty() ? 0 : Integer.parseInt(streamType));
        this.index = index;
        PLAYING.put(index, this);
        view.requestRender();
    }

    public void stop() {
        PLAYING.remove(index, this);
        frame = null;
        view.requestRender();
    }

    public Bitmap getFrame() {
        return frame;
    }

    /** 4 while the index plays, else 0. */
    public static int state(int index) {
        return PLAYING.containsKey(index) ? 4 : 0;
    }

    public static boolean snapshot(int index, String path) {
        GLFrameRenderer renderer = PLAYING.get(index);
        return renderer != null && QvPlayerNative.writeSnapshot(renderer.frame, new File(path));
    }

    public static void startRecord(int index, String dir, String name) {
        GLFrameRenderer renderer = PLAYING.get(index);
        if (renderer != null) {
            renderer.recordFile = new File(dir, name);
            renderer.recordStartedAt = System.currentTimeMillis();
        }
    }

    public static void stopRecord(int index) {
        GLFrameRenderer renderer = PLAYING.get(index);
        if (renderer != null && renderer.recordFile != null) {
            renderer.recordFile.getParentFile().mkdirs();
            QvPlayerNative.writeRecording(renderer.frame, renderer.recordFile,
                    (int) ((System.currentTimeMillis() - renderer.recordStartedAt) / 1000));
            renderer.recordFile = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
