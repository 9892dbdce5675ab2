/*
 * Plays a time-ordered list of cloud recordings through ExoPlayer, one file at a time, and maps
 * absolute times to offsets inside those files. setPlaybackList stores the files and uid.
 * startPlay and seekPlayTime find the file covering a time. setCurrentFile prepares that file from
 * a cached source, its URL, or a URL fetched through QvCloudStorageSDK, and then the callers seek
 * to the time's offset from currentStartTime. clearScreen and the two video listeners share the
 * isAlpha flags so the view stays hidden until a frame of the newly chosen file is drawn. When
 * watching is enabled, a timer reports the player state.
 */
package com.taltalia.cloud.player;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.core.QvBasePlayCore;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QvCloudPlayerCore extends QvBasePlayCore {
    /**
     * Positions returned by findFilePositionFromTime and stored in currentIndex index into this
     * list, so it is only replaced as a whole in setPlaybackList.
     */
    private final List<QvMediaFile> qvMediaFileList = new ArrayList<>();
    private final SimpleExoPlayer player;
    private final ProgressiveMediaSource.Factory factory;
    /**
     * Keyed by cloud resource id so that switching back to a file reuses its source instead of
     * building a new one; cleared whenever the playback list changes.
     */
    private final Map<String, MediaSource> mediaSourceMap = new HashMap<>();
    /**
     * Holds only the pending URL fetch of setCurrentFile; clearing it on a switch or stop disposes
     * that subscription, so a late result cannot prepare a file that is no longer wanted.
     */
    private final CompositeDisposable disposablePlayer = new CompositeDisposable();
    private final QvCloudPlayerView playerView;

    /**
     * -1 means no file is prepared, so the next setCurrentFile for any position, including 0,
     * really prepares it.
     */
    private int currentIndex = -1;
    private boolean isPlay;
    /**
     * Enables the automatic retry on player errors; set by startPlay and cleared by destroy.
     */
    private boolean isInit;
    private boolean isAlpha = false;
    /**
     * True while hidden across a file switch; alpha is then restored only after the new file's
     * first frame or a frame at presentation time 0.
     */
    private boolean isAlphaWithSwitchFile = false;
    /**
     * Start of the current file as given by parseTime, added to or subtracted from player
     * positions in milliseconds.
     */
    private long currentStartTime;
    private String uid;

    public QvCloudPlayerCore(QvCloudPlayerView playerView) {
        this.playerView = playerView;
        player = new SimpleExoPlayer.Builder(SDKVariates.applicationContext).build();
        // The player draws into the view, and setPlayer lets the view resize itself when the video
        // size changes.
        player.setVideoTextureView(playerView);
        factory = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(SDKVariates.applicationContext,
                        Util.getUserAgent(SDKVariates.applicationContext, "QvPlayer")));
        playerView.setPlayer(player);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                LogUtil.e("onPlayerError: " + error.toString());
                // Retry only between startPlay and destroy, so errors after release are just
                // logged.
                if (isInit) {
                    player.retry();
                }
            }
        });
        player.setVideoFrameMetadataListener(new VideoFrameMetadataListener() {
            @Override
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
                // The frame callback does not come on the main thread, so the flag checks and
                // setAlpha are posted to the view.
                playerView.post(() -> {
                    // Alpha is restored only while playing. After a file switch made while hidden, the
                    // view stays hidden until the new file renders its first frame.
                    if (!isPlay) {
                        return;
                    }
                    if (isAlpha) {
                        if (!isAlphaWithSwitchFile) {
                            LogUtil.i("set alpha 1");
                            playerView.setAlpha(1);
                            isAlpha = false;
                            isAlphaWithSwitchFile = false;
                        } else if (presentationTimeUs == 0) {
                            LogUtil.i("set alpha 1");
                            playerView.setAlpha(1);
                            isAlpha = false;
                            isAlphaWithSwitchFile = false;
                        }
                    }
                });
            }
        });
        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                // The first frame after a prepare or seek belongs to the file now set, so later
                // frames may restore alpha.
                if (isAlpha) {
                    isAlphaWithSwitchFile = false;
                }
            }
        });
    }

    /**
     * A file matches when its start is at or before the time and its end is after it. With files
     * 10:00–10:05 and 10:05–10:10, a time of 10:05 gives index 1. The first match wins, and null
     * or a time in a gap gives -1.
     */
    private int findFilePositionFromTime(QvDateTime qvDateTime) {
        if (qvDateTime != null) {
            for (int i = 0; i < qvMediaFileList.size(); i++) {
                QvMediaFile qvMediaFile = qvMediaFileList.get(i);
                if (qvDateTime.parseTime() >= qvMediaFile.getStartTime().parseTime() &&
                        qvDateTime.parseTime() < qvMediaFile.getEndTime().parseTime()) {
                    return i;
                }
            }
        }
        LogUtil.i("not found time: " + qvDateTime);
        return -1;
    }

    /**
     * Copies the view's current frame into a bitmap of the view's size; the view must be laid out,
     * since createBitmap rejects a zero width or height.
     */
    private Bitmap initCoverHigh() {
        Bitmap coverHigh = Bitmap.createBitmap(playerView.getWidth(), playerView.getHeight(),
                Bitmap.Config.ARGB_8888);
        return playerView.getBitmap(coverHigh);
    }

    private void prepareFile(QvMediaFile qvMediaFile) {
        ProgressiveMediaSource mediaSource = factory.createMediaSource(Uri.parse(qvMediaFile.getUrl()));
        // The source is cached before prepare so that a later switch back to this file takes the
        // cached branch in setCurrentFile.
        mediaSourceMap.put(qvMediaFile.getCloudResId(), mediaSource);
        player.prepare(mediaSource);
    }

    /**
     * Returns 0 after writing a full-quality JPEG and -1 for a null bitmap or a write error. The
     * bitmap is recycled once it is written, so callers must not use it again.
     */
    private int saveBitmap(Bitmap bitmap, File file) {
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bitmap.recycle();
                return 0;
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        return -1;
    }

    /**
     * onResult is called on every path, so callers can seek afterwards. A negative position or the
     * current one returns 0 at once without preparing. A cached source, or a known URL, prepares
     * at once. An empty URL waits for getFileRes before preparing.
     */
    private void setCurrentFile(final int position, final SimpleLoadListener onResult) {
        if (position >= 0 && currentIndex != position) {
            QvMediaFile qvMediaFile = qvMediaFileList.get(position);
            currentStartTime = qvMediaFile.getStartTime().parseTime();
            MediaSource mediaSource = mediaSourceMap.get(qvMediaFile.getCloudResId());
            if (isAlpha) {
                // Hiding is pending, so mark the switch and keep the view hidden until the new
                // file shows a frame.
                isAlphaWithSwitchFile = true;
            }
            // Drops any earlier fetch still running, so only the latest requested file can be
            // prepared.
            disposablePlayer.clear();
            if (mediaSource != null) {
                player.prepare(mediaSource);
                currentIndex = position;
                onResult.onResult(0);
            } else {
                if (TextUtils.isEmpty(qvMediaFile.getUrl())) {
                    disposablePlayer.clear();
                    Observable.create(new ObservableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(ObservableEmitter<Integer> emitter) {
                            // The SDK callback thread is not known, so the result is moved to the
                            // main thread before the player is touched.
                            QvCloudStorageSDK.getInstance().getFileRes(uid, Collections.singletonList(qvMediaFile), result -> {
                                emitter.onNext(result);
                                emitter.onComplete();
                            });
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposablePlayer.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer result) {
                            // currentIndex changes only once the fetch has a result, so a failed
                            // fetch leaves it on the old file and a retry of the same position
                            // fetches again.
                            currentIndex = position;
                            prepareFile(qvMediaFile);
                            onResult.onResult(result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                            // The error path reports -1 without preparing, so the player keeps its
                            // previous source.
                            onResult.onResult(-1);
                        }

                        @Override
                        public void onComplete() {}
                    });
                } else {
                    currentIndex = position;
                    prepareFile(qvMediaFile);
                    onResult.onResult(0);
                }
            }
        } else {
            onResult.onResult(0);
        }
    }

    /**
     * Returns -10016 when no frame can be read, else the saveBitmap code. For example, "/a/b" with
     * "x.jpg" becomes "/a/b/x.jpg", and "/a/b/" does too.
     */
    private int snip(String filePath, String fileName) {
        Bitmap bitmap = initCoverHigh();
        if (bitmap == null) {
            LogUtil.i("get bitmap fail");
            return -10016;
        }
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator + fileName;
        } else {
            filePath = filePath + fileName;
        }
        return saveBitmap(bitmap, new File(filePath));
    }

    // polls the player state every 500 ms and reports it to the listener
    private void startGetPlayState() {
        // The subscription goes into the base class's compositeDisposable, so startPlay and
        // release both stop this timer.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        int state = getPlayerState();
                        // Without filtering, every tick is reported. With filtering, only a state
                        // different from previewState is reported: ticks giving 19, 19, 4 report
                        // 19 once and then 4.
                        if (playStatusListener != null && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(state);
                        }
                        if (state == previewState) return;
                        if (playStatusListener != null && isFilterDuplicateValues){
                            playStatusListener.onQuery(state);
                        }
                        previewState = state;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void clearScreen() {
        // Hides by alpha rather than visibility, so the view keeps rendering and the frame
        // listener can show it again.
        if (!isAlpha) {
            LogUtil.i("set alpha 0");
            playerView.setAlpha(0);
            isAlpha = true;
        }
    }

    @Override
    public void destroy() {
        isInit = false;
        player.release();
    }

    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        LogUtil.i("current not support");
        return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
    }

    @Override
    public int getFishEyesFixType() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public QvDateTime getCurrentPlayTime() {
        // Absolute time is the file's start plus the player's position in that file: a start of T
        // and a position of 5000 ms give T + 5000.
        return new QvDateTime(currentStartTime + player.getCurrentPosition());
    }

    public long getCurrentStartTime() {
        return currentStartTime;
    }

    @Override
    public long getLocalVideoStartTime() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int getLocalVideoTotalTime() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public long getPlayerStreamBitRate() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int getPlayerState() {
        // Once stopped, the code is 5 whatever the player is doing, the same as a finished file.
        // READY is split by whether the player is actually playing.
        if (!isPlay) return 5;
        int playbackState = player.getPlaybackState();
        switch (playbackState) {
            case Player.STATE_ENDED:
                return 5;
            case Player.STATE_BUFFERING:
                return 19;
            case Player.STATE_READY:
                return player.isPlaying() ? 4 : 6;
            default:
                return 0;
        }
    }

    @Override
    public boolean isListening() {
        // True only when the volume is exactly 1, the value startListen sets.
        return player.getVolume() == 1;
    }

    @Override
    public boolean isPausing() {
        return !player.isPlaying();
    }

    @Override
    public boolean isRecording() {
        LogUtil.i("current not support");
        return false;
    }

    @Override
    public boolean isStop() {
        return !isPlay;
    }

    @Override
    public int pausePlaybackVideo() {
        player.setPlayWhenReady(false);
        return 0;
    }

    @Override
    public void release() {
        // Only stops the state timer; the player itself is released in destroy.
        compositeDisposable.clear();
    }

    @Override
    public int resumePlaybackVideo() {
        player.setPlayWhenReady(true);
        return 0;
    }

    @Override
    public void seekPlayTime(QvDateTime qvDateTime) {
        // Times outside every file are ignored, and the play or pause state is left unchanged.
        int position = findFilePositionFromTime(qvDateTime);
        if (position < 0) return;
        setCurrentFile(position, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                // The offset is taken after setCurrentFile, when currentStartTime belongs to the
                // new file. For a file starting at 10:00:00, seeking to 10:02:30 calls
                // seekTo(150000).
                player.seekTo(qvDateTime.parseTime() - currentStartTime);
            }
        });
    }

    @Override
    public void setFishEyesFixType(int type) {
        LogUtil.i("current not support");
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        LogUtil.i("current not support");
    }

    @Override
    public void setFishEyesTimeTitle(float x, float y, float xd, float yd, float fps, float xm, float ym) {
        LogUtil.i("current not support");
    }

    @Override
    public void setLocalPlayPath(String path) {
        LogUtil.i("current not support");
    }

    @Override
    public void setPlaybackList(QvSearchMedia qvSearchMedia) {
        // A new list invalidates the cached sources and the current index, since positions and
        // resource ids now refer to other files.
        qvMediaFileList.clear();
        qvMediaFileList.addAll(qvSearchMedia.getFileList());
        mediaSourceMap.clear();
        currentIndex = -1;
        uid = qvSearchMedia.getUid();
    }

    @Override
    public void setWindowShownMode(int mode) {
        // The zoom is reset before the aspect mode changes, so the new measure starts from the
        // view's initial size.
        playerView.resetSize();
        playerView.setWindowShownMode(mode);
    }

    @Override
    public void startListen() {
        player.setVolume(1);
    }

    @Override
    public void startPlayLocalVideo(String path) {
        LogUtil.i("current not support");
    }

    @Override
    public int snapShot(String filename) {
        // -9 means no album directory is set; otherwise the frame is saved there under filename.
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        } else {
            return snip(SDKVariates.ALBUM_PATH, filename);
        }
    }

    @Override
    public int snapThumbnail(String filename) {
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        } else {
            return snapShot(SDKVariates.THUMBNAIL_PATH, filename);
        }
    }

    @Override
    public int snapShot(String filePath, String fileName) {
        return snip(filePath, fileName);
    }

    @Override
    public int startPlay(QvDateTime qvDateTime) {
        int position = findFilePositionFromTime(qvDateTime);
        if (position < 0) return -2;
        isInit = true;
        isPlay =true;
        // Stops the timer of an earlier playback before a new one is started, so two timers never
        // report together.
        compositeDisposable.clear();
        previewState = -1; // a new playback: its first state is reported even if the last one had it
        if (mIsWatchPlayState) {
            startGetPlayState();//查询播放状态
        }
        setCurrentFile(position, new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                // Playback resumes before the seek, so a player paused by pausePlaybackVideo or
                // stop starts again at the requested time.
                resumePlaybackVideo();
                player.seekTo(qvDateTime.parseTime() - currentStartTime);

            }
        });
        return 0;
    }

    @Override
    public int startRecordVideo(String fileName) {
        LogUtil.i("current not support");
        return -10016;
    }

    @Override
    public int startRecordVideo(String filePath, String fileName) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public void stop() {
        // Cancels a pending fetch so that it cannot prepare a file after stop. The prepared source
        // stays loaded, and the player is only paused.
        disposablePlayer.clear();
        player.setPlayWhenReady(false);
        isPlay = false;
    }

    @Override
    public int stopRecordVideo() {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public int stopRecordVideo(int filePath) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public void stopListen() {
        player.setVolume(0);
    }
}
