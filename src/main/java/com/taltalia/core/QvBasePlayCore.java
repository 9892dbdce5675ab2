package com.taltalia.core;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A player of recordings as the playback screen drives it: a list of recordings played as one timeline from a
 * time, pause and resume, seek, sound, snapshots and clips; its state is polled every half second and reported
 * to the play status listener while the state is watched.
 */
public abstract class QvBasePlayCore {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected OnPlayStatusListener playStatusListener;
    /** With it set, a polled state is reported only when it differs from the last one. */
    protected boolean isFilterDuplicateValues = true;
    protected int previewState = -1;
    protected boolean mIsWatchPlayState = true;

    /** Hears the player's state: 4 playing, 5 stopped or ended, 6 paused, 19 buffering. */
    public interface OnPlayStatusListener {
        void onQuery(int state);
    }

    public void setOnPlayStatusListener(OnPlayStatusListener listener, boolean filterDuplicateValues) {
        playStatusListener = listener;
        isFilterDuplicateValues = filterDuplicateValues;
    }

    public abstract void clearScreen();

    public abstract void destroy();

    public abstract EapilSingleFishPlayerType getFishEyesPlayerType();

    public abstract int getFishEyesFixType();

    public abstract QvDateTime getCurrentPlayTime();

    public abstract long getLocalVideoStartTime();

    public abstract int getLocalVideoTotalTime();

    public abstract long getPlayerStreamBitRate();

    public abstract int getPlayerState();

    public abstract boolean isListening();

    public abstract boolean isPausing();

    public abstract boolean isRecording();

    public abstract boolean isStop();

    public abstract int pausePlaybackVideo();

    public abstract void release();

    public abstract int resumePlaybackVideo();

    public abstract void seekPlayTime(QvDateTime qvDateTime);

    public abstract void setFishEyesFixType(int type);

    public abstract void setFishEyesPlayerType(EapilSingleFishPlayerType type);

    public abstract void setFishEyesTimeTitle(float x, float y, float xd, float yd, float fps, float xm, float ym);

    public abstract void setLocalPlayPath(String path);

    public abstract void setPlaybackList(QvSearchMedia qvSearchMedia);

    public abstract void setWindowShownMode(int mode);

    public abstract void startListen();

    public abstract void startPlayLocalVideo(String path);

    public abstract int snapShot(String filename);

    public abstract int snapThumbnail(String filename);

    public abstract int snapShot(String filePath, String fileName);

    public abstract int startPlay(QvDateTime qvDateTime);

    public abstract int startRecordVideo(String fileName);

    public abstract int startRecordVideo(String filePath, String fileName);

    public abstract void stop();

    public abstract int stopRecordVideo();

    public abstract int stopRecordVideo(int filePath);

    public abstract void stopListen();
}
