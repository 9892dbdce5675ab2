package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPlaybackBinding;
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Playback of a channel's recordings on the device: the recordings of a day, one of them played from a time,
 * with pause, seek within the recording and speed x1 to x16; snapshot, clip recording and download.
 */
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPlaybackBinding, PlaybackFragmentQv.PlaybackMode> {
    /** What the play windows ask of the playback presenter: recordings (false) or alarm pictures (true). */
    public interface PlaybackMode extends IPresenter {
        boolean isPictureMode();
    }

    private final PicturePlayer picturePlayer = new PicturePlayer();
    private static final int[] SPEEDS = {1, 2, 4, 8, 16};

    private ChannelCard channel;
    private QvSearchMedia given;
    private long day;
    private long startAt = -1;
    private final List<QvMediaFile> records = new ArrayList<>();
    private QvMediaFile playing;
    private final QvPlayerCore core = new QvPlayerCore();
    private int speedIndex;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            ticker.postDelayed(this, 1000);
        }
    };

    /**
     * Plays the first of the channels; time ("yyyy-MM-dd HH:mm:ss", may be null) picks the day and the moment to
     * play from, else today is searched.
     */
    public static PlaybackFragmentQv newInstance(List<ChannelCard> channels, QvSearchMedia media, String time) {
        PlaybackFragmentQv fragment = new PlaybackFragmentQv();
        fragment.setChannel(channels.get(0), media, time);
        return fragment;
    }

    /** As newInstance; a given recording list (media) is played from its first file without a search. */
    public void setChannel(ChannelCard card, QvSearchMedia media, String time) {
        channel = card;
        given = media;
        long at = System.currentTimeMillis();
        startAt = -1;
        if (time != null) {
            try {
                at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
                startAt = at;
            } catch (ParseException ignored) {
            }
        }
        day = startOfDay(at);
        core.stop();
        core.setCid(card.getCid());
        core.setChannelNo(card.getChannelNo());
        if (binding != null) {
            start();
        }
    }

    private void start() {
        if (given == null || given.getFileList().isEmpty()) {
            search(day);
            return;
        }
        records.clear();
        records.addAll(given.getFileList());
        showRecords();
        play(records.get(0), records.get(0).getStartTime().getMillis());
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected PlayFragmentPlaybackBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPlaybackBinding.inflate(inflater, container, false);
    }

    @Override
    public PlaybackMode createPresenter() {
        return () -> false;
    }

    public PicturePlayer getPicturePlayer() {
        return picturePlayer;
    }

    /** This screen plays one channel's recordings; it shows no empty window to fill. */
    @Override
    public void selectSingleChannel(int position) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.playbackBtnSpeed.setText(getString(R.string.play_speed, String.valueOf(SPEEDS[speedIndex])));
        core.setOnPlayStateListener((c, state) -> showState());
    }

    @Override
    public void setListener() {
        binding.playbackBtnSearch.setOnClickListener(v -> search(day));
        binding.playbackBtnPause.setOnClickListener(v -> pauseSwitch());
        binding.playbackBtnSpeed.setOnClickListener(v -> speedSwitch());
        binding.playbackBtnCapture.setOnClickListener(v -> snapshot());
        binding.playbackBtnRecord.setOnClickListener(v -> recordSwitch());
        binding.playbackBtnDownload.setOnClickListener(v -> download());
        binding.playbackSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && playing != null) {
                    seek(playing.getStartTime().getMillis() + progress * 1000L);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void processLogic() {
        if (channel != null) {
            start();
        }
    }

    /** Finds the channel's recordings of the day that starts at dayStart; plays the asked moment or the first. */
    public void search(long dayStart) {
        day = dayStart;
        QvSearchParam param = new QvSearchParam(0, QvSearchParam.QV_REC_ALL, channel.getChannelNo(),
                new QvDateTime(dayStart), new QvDateTime(dayStart + 24 * 3600_000L - 1));
        QvDeviceSDK.getInstance().getRecord(channel.getCid(), param, result -> {
            if (binding == null) {
                return;
            }
            records.clear();
            if (result.getCode() != 0) {
                showResult(result.getCode());
            } else {
                QvSearchMedia media = result.getResult();
                records.addAll(media.getFileList());
            }
            showRecords();
            if (records.isEmpty()) {
                toast(R.string.play_no_record);
                return;
            }
            QvMediaFile first = records.get(0);
            for (QvMediaFile file : records) {
                if (startAt >= file.getStartTime().getMillis() && startAt <= file.getEndTime().getMillis()) {
                    first = file;
                }
            }
            play(first, startAt >= first.getStartTime().getMillis() ? startAt : first.getStartTime().getMillis());
        });
    }

    private void showRecords() {
        binding.playbackLlRecords.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        for (QvMediaFile file : records) {
            TextView item = new TextView(getContext());
            item.setText(format.format(new Date(file.getStartTime().getMillis())) + " - "
                    + format.format(new Date(file.getEndTime().getMillis())));
            item.setOnClickListener(v -> play(file, file.getStartTime().getMillis()));
            binding.playbackLlRecords.addView(item);
        }
    }

    public List<QvMediaFile> getRecords() {
        return records;
    }

    public QvPlayerCore getPlayer() {
        return core;
    }

    /** Plays the recording from the given time. */
    public void play(QvMediaFile file, long from) {
        playing = file;
        core.stop();
        core.setPlaybackTime(from);
        core.startPlay();
        binding.playbackSbProgress.setMax((int) ((file.getEndTime().getMillis() - file.getStartTime().getMillis()) / 1000));
        ticker.removeCallbacks(tick);
        ticker.post(tick);
    }

    public void pauseSwitch() {
        if (core.getPlayerState() == QvPlayerCore.STATE_PAUSED) {
            core.resume();
        } else {
            core.pause();
        }
    }

    /** The next speed, after x16 back to x1. */
    public void speedSwitch() {
        int next = (speedIndex + 1) % SPEEDS.length;
        if (core.setPlaybackSpeed(1, SPEEDS[next]) == 0) {
            speedIndex = next;
            binding.playbackBtnSpeed.setText(getString(R.string.play_speed, String.valueOf(SPEEDS[speedIndex])));
        }
    }

    /** Moves playback to this time of the playing recording, on an io thread. */
    public void seek(long time) {
        Observable.fromCallable(() -> core.seek(time))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    if (ret != 0) {
                        showResult(ret);
                    }
                    showProgress();
                });
    }

    private File dir(String type) {
        return requireContext().getExternalFilesDir(type);
    }

    private String fileName(String suffix) {
        return core.getCid() + "_" + core.getChannelNo() + "_" + core.getPlaybackPosition() + suffix;
    }

    private void saved(File file) {
        toast(getString(R.string.play_saved, file.getName()));
    }

    /** Saves the shown frame as a picture; the file, or null when nothing plays. */
    public File snapshot() {
        String name = fileName(".jpg");
        if (core.snapShot(dir(Environment.DIRECTORY_PICTURES).getPath(), name) != 0) {
            showResult(-1);
            return null;
        }
        File file = new File(dir(Environment.DIRECTORY_PICTURES), name);
        saved(file);
        return file;
    }

    /** Starts or ends a clip of what plays; the file when one ends. */
    public File recordSwitch() {
        File file = null;
        if (core.isRecording()) {
            file = core.stopRecord();
            if (file != null) {
                saved(file);
            }
        } else if (core.startRecord(dir(Environment.DIRECTORY_MOVIES).getPath(), fileName(".avi")) != 0) {
            showResult(-1);
        }
        binding.playbackBtnRecord.setText(core.isRecording() ? R.string.play_record_stop : R.string.play_record);
        return file;
    }

    /** Downloads the playing recording into the downloads folder as a RemoteVideoDownloadTask, in the download dialog. */
    public MyFileDownDialog download() {
        QvMediaFile file = playing;
        if (file == null) {
            return null;
        }
        RemoteVideoDownloadTask task = new RemoteVideoDownloadTask();
        task.getDataBean().setUid(channel.getCid());
        task.getDataBean().setSubCode(channel.getCode());
        task.getDataBean().setFileName(file.getSaveFileName());
        task.setFilePath(dir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator);
        task.setSearchParam(new QvSearchParam(0, QvSearchParam.QV_REC_ALL, channel.getChannelNo(),
                file.getStartTime(), file.getEndTime()));
        MyFileDownDialog dialog = new MyFileDownDialog(requireContext());
        dialog.setCancelable(false);
        dialog.show();
        task.setDownloadResultListener(ret -> ticker.post(() -> {
            if (ret == 0) {
                dialog.showProgress(100);
            }
            dialog.showDownResult(ret == 0);
        }));
        task.init();
        task.save();
        task.prepare();
        task.start();
        dialog.setOnViewClickListener(() -> {
            task.stop();
            dialog.dismiss();
        });
        return dialog;
    }

    private void showState() {
        if (binding == null) {
            return;
        }
        binding.playbackIvFrame.setImageBitmap(core.getFrame());
        binding.playbackBtnPause.setText(core.getPlayerState() == QvPlayerCore.STATE_PAUSED ? R.string.play_resume : R.string.play_pause);
        if (core.getPlayerState() < 0) {
            showResult(core.getPlayerState());
        }
        showProgress();
    }

    private void showProgress() {
        if (binding == null || playing == null) {
            return;
        }
        long position = core.getPlaybackPosition();
        binding.playbackSbProgress.setProgress((int) ((position - playing.getStartTime().getMillis()) / 1000));
        binding.playbackTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(position)));
    }

    @Override
    public void onDestroyView() {
        ticker.removeCallbacks(tick);
        core.stop();
        super.onDestroyView();
    }
}
