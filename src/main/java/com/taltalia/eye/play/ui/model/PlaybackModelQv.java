/*
 * Serves the playback screen: it searches a channel's video and picture files, changes playback
 * speed and loads the fixed speed menus, and looks up which days of a month have recordings.
 * Searches and speed changes return RxJava observables, while the record-day search reports
 * through a listener. A PicturePlayer, created in onStart or on first use by getPicturePlayer,
 * holds the download executors and per-window flags for picture playback. downloadPicture queues
 * work on those executors. syncDownloadPicture reads the flags (playing, paused, dragging the time
 * shaft, shown index, play task id) before and during a download to drop stale work, then posts 1
 * or -1 to a LoadHandler that wraps the caller's listener.
 */
package com.taltalia.eye.play.ui.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.handler.LoadHandler;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Desc: 回放Model层
 */
public class PlaybackModelQv extends PlayWindowBaseModelQv implements PlaybackContractQv.Model {

    /**
     * Shared picture-playback state; executor threads in syncDownloadPicture poll its per-window
     * flags while the UI side changes them.
     */
    private PicturePlayer mPicturePlayer;

    @Override
    public void onStart() {
        super.onStart();
        initPicturePlayer();
    }

    private void initPicturePlayer() {
        mPicturePlayer = new PicturePlayer();
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        // Only the delivery thread is set here: results reach subscribers on the main thread, and
        // QvDeviceCoreApi decides where the search itself runs.
        return QvDeviceCoreApi.getInstance().searchVideoFileList(subChannel, video)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        return QvDeviceCoreApi.getInstance().searchPictureFileList(subChannel, picture)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, LoadListener<SearchFileDaysResult> listener) {
        // Channel mask, year and month are sent as strings. Code 0 wraps the raw result string
        // together with the original param in a SearchFileDaysResult. Any other code goes to the
        // listener as an error QvResult carrying that code.
        QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(),
                String.valueOf(param.getChannelMask()), param.getStreamType(),
                String.valueOf(param.getYear()), String.valueOf(param.getMonth()), result -> {
                    if (result.getCode() == 0) {
                        String results = result.getResult();
                        SearchFileDaysResult searchFileDaysResult = new SearchFileDaysResult(param, results);
                        listener.onResult(new QvResult<>(searchFileDaysResult));
                    } else {
                        listener.onResult(new QvResult<>(result.getCode()));
                    }
                });
    }

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice) {
        return null;
    }

    @Override
    public Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore playerCore, int ctrlType, int speedTimes) {
        // The blocking player call runs on an io thread at subscription, and the player's return
        // code is emitted once.
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int result = playerCore.setPlaybackSpeed(ctrlType, speedTimes);
            LogUtil.i("setPlaybackSpeed ctrlType = " + ctrlType + ", speed = " + speedTimes + "result == " + result);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArr() {
        // Five entries from x1 to x16, all with 1 as the first value; the no-skip array below
        // stops at x8.
        return new SpeedCtrl[]{new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8"),
                new SpeedCtrl(1, 16, "x16")};
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlNoSkipArr() {
        return new SpeedCtrl[]{new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8")};
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArr(Context context) {
        // The first entry has the same (1, 1) values as forward x1 but shows the localized
        // resume-normal label. It comes before five entries that use -1 as the first value, with
        // multipliers 1 to 16.
        return new SpeedCtrl[]{new SpeedCtrl(1, 1, context.getString(R.string.playback_resume_normal)),
                new SpeedCtrl(-1, 1, "x1"),
                new SpeedCtrl(-1, 2, "x2"),
                new SpeedCtrl(-1, 4, "x4"),
                new SpeedCtrl(-1, 8, "x8"),
                new SpeedCtrl(-1, 16, "x16")};
    }

    @Override
    public PicturePlayer getPicturePlayer() {
        // Creates the player if this runs before onStart, so callers never receive null.
        if (mPicturePlayer == null) {
            initPicturePlayer();
        }
        return mPicturePlayer;
    }

    @Override
    public void downloadPicture(int windowIndex, SubChannel subChannel, QvMediaFile mediaFile, int picIndex, boolean isSinglePlay, long playTaskId, com.taltalia.eye.publico.listener.LoadListener listener) {
        // syncDownloadPicture reports through this handler with Message.what 1 for a ready file
        // and -1 otherwise; the cached-file path also sends 1.
        LoadHandler loadHandler = new LoadHandler(listener);
        if (isSinglePlay) {
            // 单张图片播放，在另一个专用的线程池单独处理
            getPicturePlayer().getManualSingleDownloadExecutor().execute(() -> syncDownloadPicture(windowIndex, subChannel, mediaFile, picIndex, true, playTaskId, loadHandler));
        } else {
            // Sequential downloads run on this window's own executor. When a task starts, it
            // returns without any message if its picIndex is already behind the shown index. Index
            // 0 is never skipped by this check.
            getPicturePlayer().getDownloadExecutor(windowIndex).execute(() -> {
                if (picIndex != 0 && picIndex < getPicturePlayer().getCurrShowPicIndex(windowIndex)) {
                    // 显示的当前图片索引已经大于下载的图片索引
                    return;
                }
                syncDownloadPicture(windowIndex, subChannel, mediaFile, picIndex, false, playTaskId, loadHandler);
            });

        }
    }

    /**
     * Blocks the calling executor thread until the file is ready, a guard trips, or the
     * single-play time limit passes. It must not run on the main thread, because it sleeps in 300
     * ms steps.
     */
    private void syncDownloadPicture(int windowIndex, SubChannel subChannel, QvMediaFile mediaFile, int picIndex, boolean isSinglePlay, long playTaskId, Handler loadHandler) {
        // The four guards below return without sending a message: the window stopped picture
        // playback, is paused outside manual single play, is dragging the time shaft, or has a
        // newer play task.
        if (!getPicturePlayer().getPicIsPlaybacking(windowIndex)) {
            return;
        }

        if (getPicturePlayer().getPicIsPause(windowIndex) && !getPicturePlayer().getIsManualSinglePlay(windowIndex)) {
            return;
        }

        if (getPicturePlayer().getIsDraggingTimeShaft(windowIndex)) {
            return;
        }

        // If the window's task id has changed since the call, this request is stale and must not
        // report into the new playback.
        if (playTaskId != getPicturePlayer().getPlayTaskId(windowIndex)) {
            return;
        }

        String downloadPath = AppVariate.getDownloadPicPath(subChannel.getCid());
        String bitmapPath = downloadPath + mediaFile.getSaveFileName();
        File bitmapFile = new File(bitmapPath);
        // A non-empty file already saved under this name counts as downloaded and reports 1
        // without contacting the device; an empty file is downloaded again.
        if (bitmapFile.exists() && bitmapFile.length() > 0) {
            Message msg = Message.obtain();
            msg.what = 1;
            loadHandler.sendMessage(msg);
            return;
        }
        // The download writes into downloadPath. If syncStartDownloadFile returns non-zero, both
        // wait loops are skipped, and the completion check below then decides the result.
        QvFileCore fileCore = new QvFileCore(subChannel.getCid(), mediaFile, downloadPath);
        int ret = fileCore.syncStartDownloadFile();
        if (ret == 0) {
            if (!isSinglePlay) {
                // Polls every 300 ms. Leaving early on dragging, stop, pause, an index that falls
                // behind, or a new task leaves the file incomplete, so -1 is posted.
                while (!fileCore.isDownloadCompleted()) {
                    if (getPicturePlayer().getIsDraggingTimeShaft(windowIndex)) {
                        break;
                    }
                    if (!getPicturePlayer().getPicIsPlaybacking(windowIndex)) {
                        break;
                    }
                    if (getPicturePlayer().getPicIsPause(windowIndex)) {
                        break;
                    }
                    if (picIndex != 0 && picIndex < getPicturePlayer().getCurrShowPicIndex(windowIndex)) {
                        break;
                    }

                    if (playTaskId != getPicturePlayer().getPlayTaskId(windowIndex)) {
                        break;
                    }
                    SystemClock.sleep(300);
                }
            } else {
                // Single play ignores pause and index but stops when the manual flag clears. The
                // timeout flag is set on one pass and checked on the next. Example: a pass at 6100
                // ms sets it, sleeps 300 ms, and the loop breaks near 6400 ms.
                long downloadStartTime = System.currentTimeMillis();
                boolean downloadTimeout = false;
                while (!fileCore.isDownloadCompleted()) {
                    if (getPicturePlayer().getIsDraggingTimeShaft(windowIndex)) {
                        break;
                    }
                    if (!getPicturePlayer().getIsManualSinglePlay(windowIndex)) {
                        break;
                    }
                    if (downloadTimeout) {
                        break;
                    }
                    downloadTimeout = (System.currentTimeMillis() - downloadStartTime) > 6000;
                    if (playTaskId != getPicturePlayer().getPlayTaskId(windowIndex)) {
                        break;
                    }
                    SystemClock.sleep(300);
                }
            }
        }

        boolean isDownloadSuccess = fileCore.isDownloadCompleted();
        // The file core is stopped after the completion state has been read, whether the download
        // finished or the wait was abandoned.
        fileCore.stop();
        Message msg = Message.obtain();
        if (isDownloadSuccess) {
            msg.what = 1;
        } else {
            msg.what = -1;
        }
        loadHandler.sendMessage(msg);
    }

}
