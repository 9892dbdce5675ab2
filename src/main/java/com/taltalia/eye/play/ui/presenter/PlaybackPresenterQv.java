/*
 * Drives one playback window, kept at position 0 of a VideoPlayer and a PicturePlayer. setChannel
 * builds the channel and its player, then either shows the recordings it was given or searches a
 * day. searchDay sets the day's span on a Video or a Picture and asks the model to search;
 * showFiles then fills files and either shows the first picture or plays the recording that holds
 * startAt. The fields day, startAt, files, playing and pictureMode are shared by these steps.
 * setChannel must come first, because play and showPicture use the window's player and channel
 * without null checks.
 */
package com.taltalia.eye.play.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.model.PlaybackModelQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Playback in the play window: the channel, its player and speed (in {@link VideoPlayer}, by position), the
 * recordings or pictures of a day found through {@link PlaybackModelQv}, and the one that plays or shows.
 */
public class PlaybackPresenterQv extends BasePresenter<PlaybackContractQv.Model, PlaybackContractQv.View> {
    /**
     * The one window's key; every VideoPlayer and PicturePlayer call uses it.
     */
    private static final int POSITION = 0;
    /**
     * 86,400,000 ms, so a span from dayStart to dayStart + DAY - 1 ends at 23:59:59.999 of the
     * same day.
     */
    private static final long DAY = 24 * 3600_000L;

    private final VideoPlayer videoPlayer = new VideoPlayer();
    /**
     * The day's results, cleared and refilled by showFiles; the view gets this same list object.
     */
    private final List<QvMediaFile> files = new ArrayList<>();
    private boolean pictureMode;
    /**
     * Local midnight of the shown day.
     */
    private long day = startOfDay(System.currentTimeMillis());
    /**
     * The moment asked for in setChannel, or -1 for none; searchDay keeps it only while it lies
     * inside the searched day.
     */
    private long startAt = -1;
    /**
     * The file now playing or shown; download callbacks compare against it to drop results that
     * arrive late.
     */
    private QvMediaFile playing;

    public PlaybackPresenterQv(PlaybackContractQv.View view) {
        super(new PlaybackModelQv(), view);
        ((PlaybackModelQv) mModel).onStart();
    }

    /**
     * Keeps the date and zeroes the time in the default time zone, e.g. 14:30:05.250 becomes
     * 00:00:00.000 of that date.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public PicturePlayer getPicturePlayer() {
        return getM().getPicturePlayer();
    }

    public boolean isPictureMode() {
        return pictureMode;
    }

    /** The player of the window; null while it has no channel. */
    public QvPlayerCore getCurrentPc() {
        return videoPlayer.getQvPc(POSITION);
    }

    public SubChannel getChannel() {
        return videoPlayer.getChannel(POSITION);
    }

    public List<QvMediaFile> getFiles() {
        return files;
    }

    public QvMediaFile getPlaying() {
        return playing;
    }

    public long getDay() {
        return day;
    }

    /**
     * The window plays this channel: the given recordings from their first, else the day of time
     * ("yyyy-MM-dd HH:mm:ss", null for today) from that moment on.
     */
    public void setChannel(ChannelCard card, QvSearchMedia media, String time) {
        // Ends the old player and its picture downloads before the window gets a new channel.
        stop();
        SubChannel channel = new SubChannel(DeviceManager.getDevice(card.getCid()));
        channel.setId(card.getChannelNo());
        videoPlayer.setChannel(POSITION, channel);
        QvPlayerCore core = new QvPlayerCore();
        core.setCid(card.getCid());
        core.setChannelNo(card.getChannelNo());
        // Each state change of the player refreshes the windows, but only while the view is
        // attached.
        core.setOnPlayStateListener((c, state) -> {
            if (isViewAttached()) {
                getV().refreshWindows();
            }
        });
        videoPlayer.setQvPc(POSITION, core);
        // Starts with no target and now as the day to search.
        startAt = -1;
        long at = System.currentTimeMillis();
        if (time != null) {
            try {
                // Sets both the search day and the start time; if parsing fails, at stays now and
                // startAt stays -1.
                at = startAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        // A non-empty given list is shown directly in video mode, and its day is taken from the
        // first file; a null or empty list falls through to a search.
        if (media != null && !media.getFileList().isEmpty()) {
            pictureMode = false;
            day = startOfDay(media.getFileList().get(0).getStartTime().getMillis());
            showFiles(new QvResult<>(media));
            return;
        }
        searchDay(startOfDay(at));
    }

    /** Videos or pictures; the day is searched again. */
    public void setPictureMode(boolean pictureMode) {
        this.pictureMode = pictureMode;
        searchDay(day);
    }

    /** Searches the channel's recordings (or pictures) of the day that starts at dayStart. */
    public void searchDay(long dayStart) {
        SubChannel channel = getChannel();
        if (channel == null) {
            return;
        }
        stop();
        day = dayStart;
        // Drops a target outside [dayStart, dayStart + DAY), e.g. a 10:00 target on day D when day
        // D+1 is searched, so playback then starts at the first file's start.
        if (startAt < dayStart || startAt >= dayStart + DAY) {
            startAt = -1;
        }
        Observable<QvResult<QvSearchMedia>> search;
        // The Picture is stored in the PicturePlayer so that showFiles can later put the found
        // files into it.
        if (pictureMode) {
            Picture picture = new Picture();
            picture.setSpan(dayStart, dayStart + DAY - 1);
            getPicturePlayer().setPictures(POSITION, picture);
            search = getM().searchPictureFileList(channel, picture);
        } else {
            Video video = videoPlayer.getVideo(POSITION);
            video.setSpan(dayStart, dayStart + DAY - 1);
            search = getM().searchVideoFileList(channel, video);
        }
        // An error becomes code -1, so showFiles reports it and shows an empty list.
        getDisposable().add(search.subscribe(this::showFiles, e -> showFiles(new QvResult<>(-1))));
    }

    /** Asks the device for the days of the shown day's month that hold recordings of the channel. */
    public void searchRecordDays() {
        SubChannel channel = getChannel();
        if (channel == null) {
            return;
        }
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(day);
        SearchFileDaysParam param = new SearchFileDaysParam();
        param.setDevUid(channel.getCid());
        param.setChannelMask(channel.getId());
        // Calendar.MONTH is 0-based, so 1 is added.
        param.updateCurrentDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1);
        getM().searchRecordFileDays(param, result -> {
            if (!isViewAttached()) {
                return;
            }
            if (result.getCode() != 0) {
                getV().showResult(result.getCode());
                return;
            }
            getV().showRecordDays(result.getResult());
        });
    }

    /** Searches the recordings of this day (month 1-based), as picked from the month's days. */
    public void searchDay(int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // clear zeroes the time fields, so the result is midnight of the picked day; month - 1
        // goes back to Calendar's 0-based month.
        picked.clear();
        picked.set(year, month - 1, dayOfMonth);
        searchDay(picked.getTimeInMillis());
    }

    /**
     * Ignored once the view is gone; on failure the code is shown and so is the emptied list.
     */
    private void showFiles(QvResult<QvSearchMedia> result) {
        if (!isViewAttached()) {
            return;
        }
        files.clear();
        if (result.getCode() != 0) {
            getV().showResult(result.getCode());
        } else {
            files.addAll(result.getResult().getFileList());
        }
        getV().showRecordList(files);
        if (files.isEmpty()) {
            return;
        }
        // The pictures get a copy of the list and its count, and the first one is shown.
        if (pictureMode) {
            Picture picture = getPicturePlayer().getPictures(POSITION);
            picture.setFiles(new ArrayList<>(files));
            getPicturePlayer().setPicCount(POSITION, files.size());
            showPicture(0);
            return;
        }
        QvMediaFile first = files.get(0);
        // Picks the last file whose span holds startAt, else the first file. With files
        // 08:00-09:00 and 10:00-11:00, a startAt of 10:15 plays the second from 10:15, while -1
        // plays the first from 08:00.
        for (QvMediaFile file : files) {
            if (startAt >= file.getStartTime().getMillis() && startAt <= file.getEndTime().getMillis()) {
                first = file;
            }
        }
        play(first, startAt >= first.getStartTime().getMillis() ? startAt : first.getStartTime().getMillis());
    }

    /** Plays the recording from the given time, at normal speed. */
    public void play(QvMediaFile file, long from) {
        // Stopping first and removing the window's speed entry means every play starts at normal
        // speed; the time is set before startPlay.
        QvPlayerCore core = getCurrentPc();
        playing = file;
        core.stop();
        videoPlayer.removeSpeedCtrl(POSITION);
        core.setPlaybackTime(from);
        core.startPlay();
        getV().showSpeed(videoPlayer.getSpeedCtrl(POSITION));
    }

    /** Downloads the picture at this index of the day's pictures from the device, and shows it. */
    public void showPicture(int index) {
        PicturePlayer pictures = getPicturePlayer();
        QvMediaFile file = files.get(index);
        // Each request gets the next task id; a late callback for an older file is ignored, since
        // its file is no longer playing.
        long taskId = pictures.getPlayTaskId(POSITION) + 1;
        playing = file;
        pictures.setPlayTaskId(POSITION, taskId);
        pictures.setPicIsPlaybacking(POSITION, true);
        pictures.setIsManualSinglePlay(POSITION, true);
        pictures.setCurrShowPicIndex(POSITION, index);
        SubChannel channel = getChannel();
        getM().downloadPicture(POSITION, channel, file, index, true, taskId, new LoadListener<Object, Object>() {
            @Override
            public void onSuccess(Object o) {
                if (isViewAttached() && file == playing) {
                    // The picture is read from the download folder of the channel's device, under
                    // the file's save name.
                    getV().showPicture(new File(AppVariate.getDownloadPicPath(channel.getCid()) + file.getSaveFileName()));
                }
            }

            @Override
            public void onFail(Object o) {
                if (isViewAttached() && file == playing) {
                    getV().showResult(-1);
                }
            }
        });
    }

    public void pauseSwitch() {
        QvPlayerCore core = getCurrentPc();
        if (core == null) {
            return;
        }
        // A paused player resumes; any other state pauses it.
        if (core.getPlayerState() == QvPlayerCore.STATE_PAUSED) {
            core.resume();
        } else {
            core.pause();
        }
    }

    /** The window's sound on or off. */
    public void audioSwitch() {
        QvPlayerCore core = getCurrentPc();
        if (core != null) {
            core.setAudio(!core.isAudioOn());
            getV().refreshWindows();
        }
    }

    /** Moves playback to this time of the day, on an io thread. */
    public void seek(long time) {
        QvPlayerCore core = getCurrentPc();
        if (core == null || pictureMode) {
            return;
        }
        // The seek runs on an io thread and its result is handled on the main thread; a nonzero
        // result is shown, and the windows are refreshed either way.
        getDisposable().add(Observable.fromCallable(() -> core.seek(time)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (ret != 0) {
                        getV().showResult(ret);
                    }
                    getV().refreshWindows();
                }));
    }

    /** The next forward speed, after the fastest back to normal; the device's answer is shown. */
    public void speedSwitch() {
        QvPlayerCore core = getCurrentPc();
        if (core == null || pictureMode) {
            return;
        }
        // Finds the current speed by its times and control type; if none matches, next stays 0.
        // With 4 speeds and the current one at index 3, next is 0.
        SpeedCtrl[] speeds = getM().getForwardSpeedCtrlArr();
        SpeedCtrl current = videoPlayer.getSpeedCtrl(POSITION);
        int next = 0;
        for (int i = 0; i < speeds.length; i++) {
            if (speeds[i].getSpeedTimes() == current.getSpeedTimes() && speeds[i].getCtrlType() == current.getCtrlType()) {
                next = (i + 1) % speeds.length;
            }
        }
        SpeedCtrl wanted = speeds[next];
        getDisposable().add(getM().ctrlPlaybackSpeed(core, wanted.getCtrlType(), wanted.getSpeedTimes())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (ret != 0) {
                        getV().showResult(ret);
                        return;
                    }
                    // The new speed is stored and shown only after the device returned 0.
                    videoPlayer.putSpeedCtrl(POSITION, wanted);
                    getV().showSpeed(wanted);
                }));
    }

    /** Stops the player (and its clip) and the picture downloads. */
    public void stop() {
        // Clearing playing makes pending picture callbacks drop their results.
        videoPlayer.stopAllPc();
        getPicturePlayer().resetParamValue(POSITION);
        getPicturePlayer().resetPlayTaskId(POSITION);
        playing = null;
    }

    @Override
    public void onDestroy() {
        // The players are stopped before the base presenter's own teardown.
        stop();
        super.onDestroy();
    }
}
