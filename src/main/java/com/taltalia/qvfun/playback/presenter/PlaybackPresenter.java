/*
 * Connects the playback screen's view to two players that share one file list. deviceCore plays
 * the device's recordings, and a cloud core is built lazily on the view given to setDevice;
 * sourceMode decides which one every call uses. setDevice must run first, because it stores the
 * channel and both windows and posts the first day search. getRecordByDate stops playback and asks
 * the model for the day, then showFiles fills fileList and selects index 0. selectFile sets
 * current and either plays a video from its start or fetches a picture. While a video plays, the
 * tick runnable calls showProgress every 500 ms, and each player's state listener ignores states
 * from the source not in use.
 */
package com.taltalia.qvfun.playback.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.player.QvCloudPlayerCore;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.cloud.storage.bean.respson.QvCLineInfo;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvfun.playback.model.PlaybackModel;
import com.taltalia.qvfun.playback.widget.PlaybackWindowView;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Playback of a channel's recordings by day: found on the device (videos or pictures) and played by the
 * device's player, or found in cloud storage and played by the cloud player; pause, seek, sound, window mode,
 * snapshot, clip recording, download, and deletion of cloud recordings.
 */
public class PlaybackPresenter extends BaseDevicePresenter<PlaybackModel, PlaybackContract.View> implements PlaybackContract.Presenter {
    /**
     * Compared with the type given to setRecordFileType: videos play, and any other type is
     * handled as pictures and searched with PlaybackModel.MEDIA_PICTURE.
     */
    private static final int TYPE_VIDEO = 1;
    /**
     * The sourceMode value for cloud storage; every other value means the device.
     */
    private static final int SOURCE_CLOUD = 1;
    /** The cloud's answer for a device that is bound to no account's cloud storage. */
    private static final int CS_NOT_BOUND = 310101009;
    /**
     * Runs on the main thread: the progress tick, the deferred first search, and the download and
     * file lookup results posted back from callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Made once and reused; setDevice gives it the channel, and every device play, pause, seek,
     * record and snapshot goes through it.
     */
    private final QvPlayerCore deviceCore = new QvPlayerCore();
    /**
     * Null until cloud() first needs it, because it must be built on the cloud view stored by
     * setDevice.
     */
    private QvCloudPlayerCore cloudCore;
    private QvCloudPlayerView cpv;
    private PlaybackWindowView svWindow;
    private Channel channel;
    /**
     * The list that current indexes. setCurrentFileList stores the caller's list itself, so later
     * clear, addAll and removeAll here change that same list.
     */
    private List<QvMediaFile> fileList = new ArrayList<>();
    private int fileType = TYPE_VIDEO;
    private int sourceMode;
    private boolean direct;
    private int windowMode = 1;
    /**
     * Index of the selected file in fileList, or -1 when none is selected, as after a new search.
     */
    private int current = -1;
    private Date date = new Date();
    private boolean audio;
    /**
     * Kept so that cancelDownload can stop the latest device download.
     */
    private RemoteVideoDownloadTask downloadTask;
    /**
     * Reposts itself every 500 ms until stopPlayers or the next play removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            handler.postDelayed(this, 500);
        }
    };

    public PlaybackPresenter(PlaybackModel model, PlaybackContract.View view) {
        super(model, view);
    }

    private boolean isCloud() {
        return sourceMode == SOURCE_CLOUD;
    }

    private QvCloudPlayerCore cloud() {
        // Built lazily on cpv, so setDevice must already have run. The stored windowMode is
        // applied here because setWindowMode only reaches a core that already exists.
        if (cloudCore == null) {
            cloudCore = new QvCloudPlayerCore(cpv);
            cloudCore.setOnPlayStatusListener(this::showCloudState, true);
            cloudCore.setWindowShownMode(windowMode);
        }
        return cloudCore;
    }

    private QvMediaFile currentFile() {
        // Null for -1 or for any index past the list's end, for example after deletions shrink the
        // list.
        return current >= 0 && current < fileList.size() ? fileList.get(current) : null;
    }

    @Override
    public void setCurrentFileList(List<QvMediaFile> list) {
        fileList = list;
    }

    @Override
    public void setDevice(Channel channel, PlaybackWindowView svWindow, QvCloudPlayerView cpv) {
        this.channel = channel;
        this.svWindow = svWindow;
        this.cpv = cpv;
        deviceCore.setCid(channel.getCid());
        deviceCore.setChannelNo(channel.getChannelNo());
        deviceCore.setOnPlayStateListener((core, state) -> showDeviceState(state));
        getV().showWindowMode(windowMode);
        getV().showTrackState(false);
        getV().hideFishEye();
        getV().showSourceMode(sourceMode);
        getV().showSourceModeSwitchAble(false);
        // Source switching stays disabled until the cloud check answers true; an error is only
        // logged, so switching stays disabled.
        getDisposable().add(getM().isCloudSupported(channel.getCid()).subscribe(supported -> {
            if (isViewAttached()) getV().showSourceModeSwitchAble(supported);
        }, e -> LogUtil.e("cloud support: " + e.getMessage())));
        // The first search runs once the screen has chosen videos or pictures.
        handler.post(() -> {
            // Skipped when direct is set; the four-argument setDevice sets it before calling here,
            // so a list handed in is not replaced by a search.
            if (isViewAttached() && !direct) getRecordByDate(date);
        });
    }

    @Override
    public void setDevice(Channel channel, PlaybackWindowView svWindow, QvCloudPlayerView cpv, QvSearchMedia media) {
        // Set before the shared setup so that the first search it posts does nothing.
        direct = true;
        setDevice(channel, svWindow, cpv);
        fileList.clear();
        fileList.addAll(media.getFileList());
        getV().showMode(true);
        if (fileList.isEmpty()) {
            getV().showNoRecordFileList(true, R.string.play_no_record);
            return;
        }
        getV().showRecordList();
        // The first file is selected without scrolling, and it is played or shown according to the
        // file type.
        selectFile(0, false);
    }

    @Override
    public void setRecordFileType(int type, boolean isQuery) {
        setRecordFileType(type, true, isQuery);
    }

    @Override
    public void setRecordFileType(int type, boolean isShowMode, boolean isQuery) {
        fileType = type;
        if (isShowMode) {
            getV().showMode(type == TYPE_VIDEO);
        }
        if (isQuery) {
            getRecordByDate(date);
        }
    }

    @Override
    public void setRecordDate(Date date) {
        getRecordByDate(date);
    }

    /** Searches the day of this date on the current source; the first recording found plays. */
    @Override
    public void getRecordByDate(Date date) {
        this.date = date;
        stopPlayers();
        current = -1;
        getV().showCurrentDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date));
        getV().resetData();
        getV().showRecordEditAble(false);
        // Midnight of the date in the phone's time zone is the start of the device search.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long from = day.getTimeInMillis();
        if (isCloud()) {
            getDisposable().add(getM().searchCloudRecord(channel.getCid(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date))
                    .subscribe(resp -> {
                        // This answer shows the not-bound message and returns before showFiles, so
                        // no result code is shown and no file is selected.
                        if (resp.getCode() == CS_NOT_BOUND) {
                            getV().showNoRecordFileList(false, R.string.key_cloud_not_bind);
                            return;
                        }
                        List<QvMediaFile> files = new ArrayList<>();
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            for (QvCLineInfo line : resp.getData()) {
                                // Each cloud line becomes a media file built from its resource id
                                // and its start and end times.
                                files.add(new QvMediaFile(line.getUserResId(), new QvDateTime(line.getStartTime()),
                                        new QvDateTime(line.getEndTime()), ""));
                            }
                        }
                        showFiles(resp.getCode(), files);
                    }, e -> showFiles(-1, new ArrayList<>())));
            return;
        }
        // The range covers the whole day, from midnight to midnight plus 86,400,000 ms minus 1,
        // that is 00:00:00.000 to 23:59:59.999. Only code 0 passes on the files that were found.
        getM().searchDeviceRecord(channel.getCid(), channel.getChannelNo(), fileType == TYPE_VIDEO ? 0 : PlaybackModel.MEDIA_PICTURE,
                from, from + 24 * 3600_000L - 1, getLoadListener(result -> showFiles(result.getCode(),
                        result.getCode() == 0 ? result.getResult().getFileList() : new ArrayList<>())));
    }

    private void showFiles(int code, List<QvMediaFile> files) {
        // An answer can arrive after the screen is gone; in that case nothing, not even fileList,
        // is changed.
        if (!isViewAttached()) {
            return;
        }
        fileList.clear();
        fileList.addAll(files);
        // A nonzero code is shown, but the empty-list check below still runs.
        if (code != 0) {
            getV().showResult(code);
        }
        if (fileList.isEmpty()) {
            getV().showNoRecordFileList(true, R.string.play_no_record);
            return;
        }
        getV().showSourceMode(sourceMode);
        getV().showRecordEditAble(isCloud());
        getV().showRecordList();
        // The first file is selected and the list scrolled to it, which starts playback or the
        // picture fetch.
        selectFile(0, true);
    }

    @Override
    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
        // Both players stop before the source changes, so the old source's core is not left
        // running.
        stopPlayers();
        getV().showSourceMode(sourceMode);
        getRecordByDate(date);
    }

    @Override
    public void setDirectPlaybackMode(boolean isDirect) {
        direct = isDirect;
    }

    @Override
    public void selectFile(int position, boolean isScroll) {
        // Out-of-range positions are ignored, leaving current and playback as they were.
        if (position < 0 || position >= fileList.size()) {
            return;
        }
        current = position;
        QvMediaFile file = fileList.get(position);
        getV().setCurrentPlayingPosition(position, isScroll);
        if (fileType == TYPE_VIDEO) {
            play(file, file.getStartTime().parseTime());
        } else {
            showPicture(file);
        }
    }

    private void play(QvMediaFile file, long from) {
        // Every play starts from a stopped state; stopPlayers also ends a running clip recording
        // first.
        stopPlayers();
        getV().showTimeInfo(file.getStartTime().parseTime(), file.getEndTime().parseTime(), from);
        getV().showPlayStatus(3);
        getV().showPlayInfo(2);
        if (isCloud()) {
            QvSearchMedia media = new QvSearchMedia();
            media.setUid(channel.getCid());
            // The cloud core gets a copy of the whole list plus a start time, not just this one
            // file.
            media.setFileList(new ArrayList<>(fileList));
            cloud().setPlaybackList(media);
            cloud().startPlay(new QvDateTime(from));
            // The sound setting lasts across plays, so it is applied again on every cloud start.
            if (audio) cloud().startListen(); else cloud().stopListen();
        } else {
            deviceCore.setPlaybackTime(from);
            deviceCore.startPlay();
        }
        // Removing the tick before posting keeps a single tick chain, even when play runs while a
        // tick is pending.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** A picture is a frame of the device's channel at its time, saved to the phone and shown. */
    private void showPicture(QvMediaFile file) {
        // A separate core for each picture, so fetching a picture leaves deviceCore untouched.
        QvPlayerCore picture = new QvPlayerCore();
        picture.setCid(channel.getCid());
        picture.setChannelNo(channel.getChannelNo());
        picture.setPlaybackTime(file.getStartTime().parseTime());
        picture.setOnPlayStateListener((core, state) -> {
            if (state == QvPlayerCore.STATE_CONNECTING || state == QvPlayerCore.STATE_STOPPED) {
                return; // connecting, or its own stop below
            }
            File image = new File(folder(SDKVariates.THUMBNAIL_PATH, Environment.DIRECTORY_PICTURES), file.getFileName());
            // Once playing, a frame is saved as the picture; any other state, such as an error,
            // becomes the result code. In both cases the core is stopped after the first such
            // state.
            int ret = state == QvPlayerCore.STATE_PLAYING ? core.snapShot(image.getParent(), image.getName()) : state;
            core.stop();
            // Comparing identity with the current file drops a late answer for a picture that is
            // no longer selected.
            if (isViewAttached() && file == currentFile()) {
                if (ret == 0) getV().showImage(file, image); else getV().showResult(ret);
            }
        });
        picture.startPlay();
    }

    private void stopPlayers() {
        handler.removeCallbacks(tick);
        // A running clip is ended through recordSwitch, so the view's record state is turned off
        // too.
        if (deviceCore.isRecording()) {
            recordSwitch();
        }
        deviceCore.stop();
        if (cloudCore != null) {
            cloudCore.stop();
        }
    }

    private void showDeviceState(int state) {
        if (!isViewAttached() || isCloud()) {
            return;
        }
        // The latest frame is drawn on every device state change, not only while playing.
        svWindow.setImageBitmap(deviceCore.getFrame());
        if (state == QvPlayerCore.STATE_PLAYING) {
            getV().showPlayStatus(5);
            getV().showPlayInfo(4);
        } else if (state == QvPlayerCore.STATE_PAUSED) {
            getV().showPlayStatus(2);
        } else if (state == QvPlayerCore.STATE_STOPPED) {
            getV().showPlayStatus(1);
        } else if (state < 0) {
            getV().showPlayStatus(2);
            getV().showPlayInfo(3);
        }
    }

    /** The cloud player's state: 4 playing, 19 buffering, 6 paused, 5 stopped. */
    private void showCloudState(int state) {
        // Both listeners stay registered, so cloud states are ignored while the device source is
        // chosen, just as showDeviceState ignores device states under the cloud.
        if (!isViewAttached() || !isCloud()) {
            return;
        }
        switch (state) {
            case 4:
                getV().showPlayStatus(5);
                getV().showPlayInfo(4);
                break;
            case 19:
                getV().showPlayStatus(3);
                getV().showPlayInfo(19);
                break;
            case 6:
                getV().showPlayStatus(2);
                break;
            default:
                getV().showPlayStatus(1);
                break;
        }
    }

    private long position() {
        // Both branches answer a time in ms; the cloud branch builds the cloud core if it does not
        // exist yet.
        return isCloud() ? cloud().getCurrentPlayTime().parseTime() : deviceCore.getPlaybackPosition();
    }

    /** The play time; at the end of a device recording the next one plays. */
    private void showProgress() {
        QvMediaFile file = currentFile();
        if (file == null || !isViewAttached()) {
            return;
        }
        long at = position();
        // For a file starting at 10:00:00 with the position at 10:01:30, the offset is 90,000 ms.
        // The int cast holds offsets up to about 24 days.
        getV().showProgress(at, (int) (at - file.getStartTime().parseTime()));
        // Moves to the next file only for the device source outside direct mode, only while
        // playing, only once the position reaches the file's end, and only if a next file exists;
        // after the last file nothing happens.
        if (!isCloud() && !direct && isPlaying() && at >= file.getEndTime().parseTime() && current + 1 < fileList.size()) {
            selectFile(current + 1, true);
        }
    }

    @Override
    public boolean isPlaying() {
        // Cloud state 4 is the playing state that showCloudState maps; with no cloud core the
        // answer is not playing.
        return isCloud() ? cloudCore != null && cloudCore.getPlayerState() == 4 : deviceCore.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    @Override
    public void playSwitch() {
        playSwitch(!isPlaying());
    }

    @Override
    public void playSwitch(boolean play) {
        QvMediaFile file = currentFile();
        if (!play) {
            playPause();
        } else if (isCloud()) {
            // A cloud core that is not stopped resumes; a stopped or missing one restarts the
            // current file from its start.
            if (cloudCore != null && !cloudCore.isStop()) cloudCore.resumePlaybackVideo();
            else if (file != null) play(file, file.getStartTime().parseTime());
        } else if (deviceCore.getPlayerState() == QvPlayerCore.STATE_PAUSED) {
            deviceCore.resume();
        } else if (file != null && deviceCore.getPlayerState() == QvPlayerCore.STATE_STOPPED) {
            // Resumes where the device stopped if that point is inside the file, otherwise from
            // the file's start. For a 10:00–10:30 file, a position of 10:12 resumes at 10:12,
            // while 0 restarts at 10:00.
            long at = deviceCore.getPlaybackPosition();
            play(file, at >= file.getStartTime().parseTime() && at < file.getEndTime().parseTime() ? at : file.getStartTime().parseTime());
        }
    }

    @Override
    public void playPause() {
        if (isCloud()) {
            if (cloudCore != null) cloudCore.pausePlaybackVideo();
        } else {
            deviceCore.pause();
        }
    }

    @Override
    public void playAllSwitch(boolean play) {
        if (play) {
            playSwitch(true);
        } else {
            // Unlike a pause, this stops both players and ends any clip recording.
            stopPlayers();
        }
    }

    @Override
    public void reStart() {
        QvMediaFile file = currentFile();
        if (file != null) {
            // A position of 0 or less counts as unknown, so the file restarts from its start.
            play(file, position() > 0 ? position() : file.getStartTime().parseTime());
        }
    }

    /** Moves to this far (ms) into the playing recording, and plays from there. */
    @Override
    public void seekTimeProgress(int time) {
        QvMediaFile file = currentFile();
        if (file == null) {
            return;
        }
        // time is an offset into the file: a start of 10:00:00 plus 90,000 gives 10:01:30.
        long at = file.getStartTime().parseTime() + time;
        if (isCloud()) {
            cloud().seekPlayTime(new QvDateTime(at));
            cloud().resumePlaybackVideo();
            return;
        }
        // A device core that is not playing is seeked on this thread and then started through
        // playSwitch(true).
        if (deviceCore.getPlayerState() != QvPlayerCore.STATE_PLAYING) {
            deviceCore.seek(at);
            playSwitch(true);
            return;
        }
        // While playing, the seek runs on an io thread, and only a nonzero result is shown, back
        // on the main thread.
        getDisposable().add(Observable.fromCallable(() -> deviceCore.seek(at)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
                    if (ret != 0 && isViewAttached()) getV().showPlayInfo(ret);
                }));
    }

    @Override
    public void trackSwitch() {
        audio = !audio;
        if (isCloud()) {
            if (audio) cloud().startListen(); else cloud().stopListen();
        } else if (deviceCore.setAudio(audio) != 0) {
            audio = false;
        }
        getV().showTrackState(audio);
    }

    private static String folder(String path, String type) {
        // An empty or null path falls back to the app's external files folder of that type; mkdirs
        // creates it if it is missing.
        File dir = TextUtils.isEmpty(path) ? com.taltalia.qvlib.base.QvBaseApp.getInstance().getExternalFilesDir(type) : new File(path);
        dir.mkdirs();
        return dir.getPath();
    }

    private String fileName(String suffix) {
        // Built from the cid, the channel number and the play position in ms, so two captures at
        // the same position get the same name.
        return channel.getCid() + "_" + channel.getChannelNo() + "_" + position() + suffix;
    }

    @Override
    public void recordSwitch() {
        if (deviceCore.isRecording()) {
            deviceCore.stopRecord();
            getV().showRecordState(false);
        } else if (deviceCore.startRecord(folder(SDKVariates.VIDEO_PATH, Environment.DIRECTORY_MOVIES), fileName(".avi")) == 0) {
            getV().showRecordState(true);
        } else {
            getV().showSnapShotView(-1);
        }
    }

    @Override
    public void snapshot() {
        String dir = folder(SDKVariates.ALBUM_PATH, Environment.DIRECTORY_PICTURES);
        String name = fileName(".jpg");
        // If a file of that name already exists, it is reported with 1 and no snapshot is taken.
        if (new File(dir, name).exists()) {
            getV().showSnapShotView(1);
            return;
        }
        int ret;
        try {
            ret = isCloud() ? cloud().snapShot(dir, name) : deviceCore.snapShot(dir, name);
        } catch (IllegalArgumentException e) {
            ret = -1; // the cloud window has no size yet
        }
        // Any nonzero code is reported as -1.
        getV().showSnapShotView(ret == 0 ? 0 : -1);
    }

    @Override
    public int getWindowMode() {
        return windowMode;
    }

    @Override
    public void setWindowMode(int windowMode) {
        this.windowMode = windowMode;
        // An existing cloud core gets the new mode now; a core built later gets it in cloud().
        if (cloudCore != null) {
            cloudCore.setWindowShownMode(windowMode);
        }
        getV().showWindowMode(windowMode);
    }

    @Override
    public void setWindowScale(String rate) {
        // Only logged; the scale does not change either player.
        LogUtil.i("window scale: " + rate);
    }

    @Override
    public void setFishEyeFixType(int type) {
        // Fish-eye settings reach only the cloud core, and only once it exists.
        if (cloudCore != null) cloudCore.setFishEyesFixType(type);
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        if (cloudCore != null) cloudCore.setFishEyesPlayerType(type);
    }

    /** Downloads the recording to the phone's downloads: a device's as a RemoteVideoDownloadTask, a cloud one from its address. */
    @Override
    public void downFile(QvMediaFile file) {
        if (file == null) {
            return;
        }
        // The null path always takes the fallback in folder, so downloads go to the app's external
        // Downloads folder.
        String dir = folder(null, Environment.DIRECTORY_DOWNLOADS) + File.separator;
        // Cloud files get .mp4 after their file name; device files use their own save name.
        String name = isCloud() ? file.getFileName() + ".mp4" : file.getSaveFileName();
        if (new File(dir, name).exists()) {
            getV().showDownloadFileExist();
            return;
        }
        getV().showDownloadStart();
        if (isCloud()) {
            List<QvMediaFile> one = new ArrayList<>();
            one.add(file);
            // The address is read only after the lookup answers code 0. The HTTP transfer runs on
            // an io thread, and its result is posted back to the main thread.
            QvCloudStorageSDK.getInstance().getFileRes(channel.getCid(), one, code -> Schedulers.io().scheduleDirect(() -> {
                boolean ok = code == 0 && download(file.getUrl(), new File(dir, name));
                handler.post(() -> showDownloaded(ok));
            }));
            return;
        }
        // Replaces any earlier task, so cancelDownload reaches only the newest one.
        downloadTask = new RemoteVideoDownloadTask();
        downloadTask.getDataBean().setUid(channel.getCid());
        downloadTask.getDataBean().setFileName(name);
        downloadTask.setFilePath(dir);
        // The search covers the channel's videos between the file's start and end times.
        downloadTask.setSearchParam(new QvSearchParam(0, QvSearchParam.QV_REC_ALL, channel.getChannelNo(),
                file.getStartTime(), file.getEndTime()));
        downloadTask.setDownloadResultListener(ret -> handler.post(() -> showDownloaded(ret == 0)));
        downloadTask.init();
        downloadTask.save();
        downloadTask.prepare();
        downloadTask.start();
    }

    private static boolean download(String url, File to) {
        // The response and the streams are closed by try-with-resources; any exception deletes the
        // partly written file and returns false.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns a count of 0 or less.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            to.delete();
            return false;
        }
    }

    private void showDownloaded(boolean ok) {
        if (!isViewAttached()) {
            return;
        }
        if (ok) {
            // Success sets the progress to 100, since no partial progress is reported here.
            getV().showDownloadProgress(100);
        }
        getV().showDownloadResult(ok);
        getV().showRecordDownStatus(ok);
    }

    @Override
    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.stop();
        }
    }

    @Override
    public void deleteFile(List<QvMediaFile> files) {
        List<String> ids = new ArrayList<>();
        for (QvMediaFile file : files) {
            // Deletion goes by cloud resource id, so it applies to cloud files.
            ids.add(file.getCloudResId());
        }
        getDisposable().add(getM().deleteCloudRecord(ids).subscribe(code -> {
            if (!isViewAttached()) return;
            if (code != 0) {
                getV().showResult(code);
                return;
            }
            // Deleting the playing file first stops playback and clears the selection.
            if (files.contains(currentFile())) {
                stopPlayers();
                current = -1;
            }
            // The kept file's new index is found after removal: with A, B, C and C selected,
            // deleting A gives current 1.
            QvMediaFile kept = currentFile();
            fileList.removeAll(files);
            current = fileList.indexOf(kept);
            getV().showFileDeleteSuccess(files);
            if (current >= 0) getV().setCurrentPlayingPosition(current, false);
            else if (fileList.isEmpty()) { // as a search with none
                getV().showRecordEditAble(false);
                getV().showNoRecordFileList(true, R.string.play_no_record);
            }
            else selectFile(0, true); // the chosen file went: the first kept one is chosen and plays, as after a search
        }, e -> getV().showResult(-1)));
    }

    /** Looks up the cloud recordings' addresses. */
    @Override
    public void getFileDetail(List<QvMediaFile> files) {
        List<QvMediaFile> asked = new ArrayList<>(files);
        // A copy is both sent and reported, so later changes to the caller's list do not change
        // what is reported; only code 0 reaches the view.
        QvCloudStorageSDK.getInstance().getFileRes(channel.getCid(), asked, code -> handler.post(() -> {
            if (isViewAttached() && code == 0) getV().showGetFileDetailSuccess(asked);
        }));
    }

    @Override
    public void updateDeviceInfo(boolean isBind) {
        if (!isBind) {
            // A bound device needs nothing here.
            getV().showNoPermission();
        }
    }

    /** The device was bound to cloud storage: its cloud recordings of the day are searched. */
    @Override
    public void setDeviceBind() {
        setSourceMode(SOURCE_CLOUD);
    }

    @Override
    public void onBatterInfoChange(String uid) {
        // Always calls showBatterInfo(false), whichever uid is given.
        getV().showBatterInfo(false);
    }

    @Override
    public void onDestroy() {
        // The players are stopped, which ends any clip recording, before the cloud core is
        // released and destroyed; the base class runs its teardown last.
        stopPlayers();
        if (cloudCore != null) {
            cloudCore.release();
            cloudCore.destroy();
        }
        super.onDestroy();
    }
}
