/*
 * Stand-in for the native player's GL frame renderer (qvplayer.view.GLFrameRenderer over the player library's native
 * decoder, which these machines lack). A player index that starts playing shows the frame that the QvPlayerNative
 * stand-in decodes for that channel and stream; snapshots and recordings of an index are files of that frame. A recording
 * (of a device, or a local file that the recorder wrote) plays as that frame with a play time that runs, pauses and seeks.
 */
package com.taltalia.qvplayer.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.opengl.GLSurfaceView;

import com.taltalia.qvplayer.jni.QvPlayerNative;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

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
    /** Recording playback: the play time (ms since the epoch) at playFrom (uptime), or -1; paused or running. */
    private long playTime = -1;
    private long playFrom;
    private boolean paused;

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

    /** Plays the device's recording that the search found, from its first file's start (or from startTime). */
    public void playRemoteRecord(int index, QvSearchMedia media, String token) {
        playRemoteRecordByTime(index, media, media.getFileList().get(0).getStartTime(), token);
    }

    public void playRemoteRecordByTime(int index, QvSearchMedia media, QvDateTime startTime, String token) {
        startPlay(index, null, "0");
        frame = QvPlayerNative.frame(media.getFileList().get(0).getChNo(), 0);
        playTime = startTime.getMillis();
        playFrom = SystemClock.uptimeMillis();
        paused = false;
    }

    /** Plays a recording file of the phone: its first picture; 0 when it could be read. */
    public int playLocalFileRecord(int index, String fileName) {
        Bitmap first = BitmapFactory.decodeFile(fileName);
        if (first == null) {
            return -1;
        }
        startPlay(index, null, "0");
        frame = first;
        playTime = getLocalFileStartTime(fileName);
        playFrom = SystemClock.uptimeMillis();
        return 0;
    }

    /** When a local recording began: its file's time less its length (one picture a second); -1 without the file. */
    public long getLocalFileStartTime(String fileName) {
        File file = new File(fileName);
        return file.isFile() ? file.lastModified() : -1;
    }

    public static QvDateTime playbackTime(int index) {
        GLFrameRenderer renderer = PLAYING.get(index);
        if (renderer == null || renderer.playTime < 0) {
            return null;
        }
        return new QvDateTime(renderer.paused ? renderer.playTime : renderer.playTime + SystemClock.uptimeMillis() - renderer.playFrom);
    }

    /** Pauses (true) or resumes (false) the index's recording playback; -1 when none plays. */
    public static int pause(int index, boolean pause) {
        GLFrameRenderer renderer = PLAYING.get(index);
        QvDateTime at = playbackTime(index);
        if (at == null || renderer.paused == pause) {
            return -1;
        }
        renderer.playTime = at.getMillis();
        renderer.playFrom = SystemClock.uptimeMillis();
        renderer.paused = pause;
        return 0;
    }

    public static int seek(int index, QvDateTime time) {
        GLFrameRenderer renderer = PLAYING.get(index);
        if (renderer == null || renderer.playTime < 0) {
            return -1;
        }
        renderer.playTime = time.getMillis();
        renderer.playFrom = SystemClock.uptimeMillis();
        return 0;
    }

    public static int stop(int index) {
        GLFrameRenderer renderer = PLAYING.get(index);
        if (renderer == null) {
            return -1;
        }
        renderer.stop();
        return 0;
    }

    public void stop() {
        playTime = -1;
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
