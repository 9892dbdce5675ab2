package com.taltalia.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.jni.QvPlayerNative;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A player's connection: which device channel and stream it plays, and how it reaches it. It plays the live
 * stream, or a recording from {@link #setPlaybackTime} on; the state is one of the STATE_ values or, after a
 * failure, the device's negative code. State changes reach the listener on the main thread.
 */
public class QvPlayerCore {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int PTZ_UP = 0;
    public static final int PTZ_DOWN = 1;
    public static final int PTZ_LEFT = 2;
    public static final int PTZ_RIGHT = 3;
    public static final int PTZ_STOP = 4;
    public static final int PTZ_ZOOM_IN = 5;
    public static final int PTZ_ZOOM_OUT = 6;
    public static final int PTZ_FOCUS_NEAR = 7;
    public static final int PTZ_FOCUS_FAR = 8;
    public static final int PTZ_IRIS_OPEN = 9;
    public static final int PTZ_IRIS_CLOSE = 10;

    public interface OnPlayStateListener {
        void onPlayState(QvPlayerCore core, int state);
    }

    private String cid;
    private int channelNo;
    /** 1 main, 2 sub, 3 third stream. */
    private int stream = 1;
    private String password;
    private String ip;
    private int port;
    private volatile int playerState = STATE_STOPPED;
    /** Counts the starts, so that only the latest start's open sets the state. */
    private volatile int starts;
    private volatile Bitmap frame;
    private OnPlayStateListener listener;
    private File recordFile;
    private long recordStartedAt;
    /** Playback: where it is (milliseconds since the epoch) at playStartedAt, the end of the recording, the speed. */
    private long playbackTime = -1;
    private long playbackEnd;
    private long playStartedAt;
    private float speed = 1;
    private boolean audioOn;
    private volatile boolean talking;
    private int previewStrategy;
    private int windowShownMode;

    /** The player's handle, which tells it from every other player. */
    public long getAddr() { return System.identityHashCode(this); }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public int getStream() { return stream; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** The frame shown now; null while nothing plays. */
    public Bitmap getFrame() {
        if (playerState != STATE_PLAYING && playerState != STATE_PAUSED) {
            return null;
        }
        return frame;
    }

    /** Finds the device and its stream port, then opens the stream (or the recording) on an io thread. */
    public void startPlay() {
        changeState(STATE_CONNECTING);
        int start = ++starts;
        QvDeviceSDK.getInstance().checkDevice(cid, Boolean.TRUE, (LoadListener<Object>) result -> changeState(result.getCode() == 0 ? -1 : result.getCode()),
                (api, device, retry) -> {
                    reach(device);
                    Schedulers.io().scheduleDirect(() -> {
                        int code = open(stream);
                        if (start != starts || playerState != STATE_CONNECTING) {
                            return;
                        }
                        if (code == 0) {
                            playStartedAt = SystemClock.uptimeMillis();
                        }
                        changeState(code == 0 ? STATE_PLAYING : code);
                    });
                });
    }

    public void reach(QvDevice device) {
        ip = device.isLocalMode() && device.getParsedIp() != null ? device.getParsedIp() : device.getIp();
        port = device.getCgiPort() > 0 ? device.getCgiPort() : device.getPort();
        password = device.getAuthCode();
    }

    /** Blocks; 0 when the device opened it. */
    private int open(int streamType) {
        JsonObject reply = playbackTime < 0
                ? QvPlayerNative.call(ip, port, cid, password, "openStream", channelNo, streamType)
                : QvPlayerNative.call(ip, port, cid, password, "openPlayback", channelNo, playbackTime);
        int code = reply.get("code").getAsInt();
        if (code == 0) {
            if (playbackTime >= 0) {
                playbackEnd = reply.getAsJsonObject("result").getAsJsonObject("endTime").get("millis").getAsLong();
            }
            frame = QvPlayerNative.frame(channelNo, streamType);
        }
        return code;
    }

    public void stop() {
        stopRecord();
        talking = false;
        if (playbackTime >= 0) {
            playbackTime = getPlaybackPosition();
        }
        changeState(STATE_STOPPED);
    }

    /** Switches the stream; while playing it reopens the stream on the device and blocks. */
    public int setStream(int streamType) {
        if (playerState == STATE_PLAYING) {
            if (playbackTime >= 0) {
                playbackTime = getPlaybackPosition();
                playStartedAt = SystemClock.uptimeMillis();
            }
            int code = open(streamType);
            if (code != 0) {
                return code;
            }
        }
        stream = streamType;
        return 0;
    }

    /** Saves the frame as dir/name; 0 when written, -1 when nothing plays or the file cannot be written. */
    public int snapShot(String dir, String name) {
        Bitmap shown = getFrame();
        if (shown == null) {
            return -1;
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        return QvPlayerNative.writeSnapshot(shown, file) ? 0 : -1;
    }

    public int startRecord(String dir, String name) {
        if (getFrame() == null || recordFile != null) {
            return -1;
        }
        recordFile = new File(dir, name);
        recordFile.getParentFile().mkdirs();
        recordStartedAt = SystemClock.uptimeMillis();
        return 0;
    }

    /** The stream comes as AVI, which is not recorded locally; the players here get raw frames. */
    public boolean isAvi() {
        return false;
    }

    public boolean isRecording() {
        return recordFile != null;
    }

    /** Ends the recording and writes its file; the file, or null when none was recording. */
    public File stopRecord() {
        File file = recordFile;
        recordFile = null;
        if (file == null || frame == null) {
            return null;
        }
        int seconds = (int) ((SystemClock.uptimeMillis() - recordStartedAt) / 1000);
        return QvPlayerNative.writeRecording(frame, file, seconds) ? file : null;
    }

    /** Plays the device's recording at this time (milliseconds since the epoch) instead of the live stream. */
    public void setPlaybackTime(long time) {
        playbackTime = time;
        playStartedAt = SystemClock.uptimeMillis();
    }

    /** Where playback is now (milliseconds since the epoch), -1 for live. */
    public long getPlaybackPosition() {
        if (playbackTime < 0 || playerState != STATE_PLAYING) {
            return playbackTime;
        }
        long position = playbackTime + (long) ((SystemClock.uptimeMillis() - playStartedAt) * speed);
        return Math.min(position, playbackEnd);
    }

    /** Moves playback to this time; blocks while it reopens the recording there. */
    public int seek(long time) {
        playbackTime = time;
        playStartedAt = SystemClock.uptimeMillis();
        return playerState == STATE_PLAYING ? open(stream) : 0;
    }

    public int pause() {
        if (playerState != STATE_PLAYING) {
            return -1;
        }
        playbackTime = getPlaybackPosition();
        changeState(STATE_PAUSED);
        return 0;
    }

    public int resume() {
        if (playerState != STATE_PAUSED) {
            return -1;
        }
        playStartedAt = SystemClock.uptimeMillis();
        changeState(STATE_PLAYING);
        return 0;
    }

    /** ctrlType 1 plays speedTimes faster, 2 that many times slower. */
    public int setPlaybackSpeed(int ctrlType, int speedTimes) {
        if (playbackTime < 0 || speedTimes <= 0 || (ctrlType != 1 && ctrlType != 2)) {
            return -1;
        }
        playbackTime = getPlaybackPosition();
        playStartedAt = SystemClock.uptimeMillis();
        speed = ctrlType == 1 ? speedTimes : 1f / speedTimes;
        return 0;
    }

    /**
     * Downloads a recording of this channel (start to end, milliseconds since the epoch) as dir/name; blocks.
     * The device must hold it; 0 when the file is written.
     */
    public int downloadRecord(long start, long end, String dir, String name) {
        if (ip == null) {
            return -1;
        }
        JsonObject reply = QvPlayerNative.call(ip, port, cid, password, "openPlayback", channelNo, start);
        int code = reply.get("code").getAsInt();
        if (code != 0) {
            return code;
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        int seconds = (int) ((end - start) / 1000);
        return QvPlayerNative.writeRecording(QvPlayerNative.frame(channelNo, stream), file, seconds) ? 0 : -1;
    }

    /** Listening: the decoded sound is played while the stream plays. */
    public int setAudio(boolean on) {
        if (on && getFrame() == null) {
            return -1;
        }
        audioOn = on;
        return 0;
    }

    public boolean isAudioOn() {
        return audioOn && getFrame() != null;
    }

    /** Opens two-way talk on the device's channel (on an io thread); the device's code reaches the listener. */
    public void startSendTalkData(SimpleLoadListener listener) {
        Observable.fromCallable(() -> request("setTalk", channelNo, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
                    talking = code == 0;
                    listener.onResult(code);
                });
    }

    /** Ends talk; blocks. */
    public int stopTalk() {
        talking = false;
        return request("setTalk", channelNo, 0);
    }

    public boolean isTalking() {
        return talking;
    }

    /** Moves the camera (cmd: a PTZ_ direction) by step, or stops it (step 0); blocks. */
    public int ptzControl(int cmd, int step) {
        return request("ptzControl", channelNo, step, cmd);
    }

    /** Switches a deterrent (type 2 or 4 red-blue light, 3 siren) on (state 0) or off (1); blocks. */
    public int setLightAlarmState(int type, int state) {
        return request("setLightAlarm" + type, channelNo, state);
    }

    /** A deterrent's state on the device (type as above; 0 on, 1 off, 3 absent), absent when unread; blocks. */
    public int getLightAlarmState(int type) {
        JsonObject reply = QvPlayerNative.call(ip, port, cid, password, "getLightAlarm" + type, channelNo);
        return reply.get("code").getAsInt() == 0 ? reply.get("result").getAsInt() : 3;
    }

    /** A channel's type on the device (0 digital, 1 analog), or the device's negative code; blocks. */
    public int queryChannelType(int channelId) {
        JsonObject reply = QvPlayerNative.call(ip, port, cid, password, "getChannelType", channelId);
        int code = reply.get("code").getAsInt();
        return code == 0 ? reply.get("result").getAsInt() : code;
    }

    /** How the player trades delay for smoothness (kept for the next start). */
    public void setPreviewStrategy(int strategy) {
        previewStrategy = strategy;
    }

    /** The smart light's mode (0 infrared, 1 full colour, 2 smart) and which of them the camera offers; blocks. */
    public Pair<Integer, boolean[]> querySmartLightMode(int channelId) {
        JsonObject reply = QvPlayerNative.call(ip, port, cid, password, "getSmartLightMode", channelId);
        int code = reply.get("code").getAsInt();
        return new Pair<>(code == 0 ? reply.get("result").getAsInt() : code, new boolean[]{true, true, true});
    }

    public int setSmartLightMode(int channelId, int mode) {
        return request("setSmartLightMode", channelId, mode);
    }

    /** Two-way talk with this channel of the device (on an io thread); the device's code reaches the listener. */
    public void vsuTalkStart(int channelId, boolean needAudio, boolean isHalfDuplex, SimpleLoadListener listener) {
        Observable.fromCallable(() -> request("setTalk", channelId, 1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(code -> {
                    talking = code == 0;
                    listener.onResult(code);
                });
    }

    public void vsuTalkStop(boolean keepAudio) {
        Schedulers.io().scheduleDirect(this::stopTalk);
        talking = false;
    }

    /** How the frame fills the window (a PlayViewMode's ordinal). */
    public void setWindowShownMode(int mode) {
        windowShownMode = mode;
    }

    /** A command to the device over the playing stream's connection; -1 while nothing plays. */
    private int request(String method, Object... args) {
        if (getFrame() == null) {
            return -1;
        }
        return QvPlayerNative.call(ip, port, cid, password, method, args).get("code").getAsInt();
    }

    public float getSpeed() {
        return speed;
    }

    private void changeState(int state) {
        playerState = state;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPlayState(this, state);
            }
        });
    }
}
