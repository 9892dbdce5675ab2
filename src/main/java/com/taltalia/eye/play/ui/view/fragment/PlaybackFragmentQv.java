/*
 * Shows one channel's recordings or pictures for a day in a single window, while the presenter
 * searches and plays. The presenter calls back into refreshWindows, showRecordList,
 * showRecordDays, showPicture and showSpeed, and this view renders each from the presenter's
 * current QvPlayerCore. setChannel stores channel, media and time; it passes them on at once when
 * the view exists, and otherwise processLogic passes them later. A main-looper handler refreshes
 * the time label and time scale every second while the player is playing, and leaves the scale
 * alone while the user drags it. Snapshot, clip recording and download write into the app's own
 * external folders.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPlaybackBinding;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.play.ui.presenter.PlaybackPresenterQv;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Playback in a play window (the view of {@link PlaybackContractQv}, driven by {@link PlaybackPresenterQv}): a
 * channel's recordings or pictures of a day, played with pause, speed and seeking on the time scale; snapshot,
 * clip recording and download. An empty window offers the devices' channels.
 */
public class PlaybackFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPlaybackBinding, PlaybackPresenterQv>
        implements PlaybackContractQv.View {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the product in long arithmetic,
     * and the previous/next-day buttons shift the presenter's day by it.
     */
    private static final long DAY = 24 * 3600_000L;

    /**
     * channel, given and time hold the arguments until the presenter and binding exist.
     */
    private ChannelCard channel;
    private QvSearchMedia given;
    private String time;
    /**
     * True from touch-down on the time scale until its release; showProgress does not move the
     * scale meanwhile, so a drag is not pulled back.
     */
    private boolean dragging;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms; refreshWindows removes it before posting, so only one loop
     * runs, and onDestroyView ends it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            ticker.postDelayed(this, 1000);
        }
    };

    /** Plays the first of the channels; time ("yyyy-MM-dd HH:mm:ss", may be null) picks the day and moment. */
    public static PlaybackFragmentQv newInstance(List<ChannelCard> channels, QvSearchMedia media, String time) {
        PlaybackFragmentQv fragment = new PlaybackFragmentQv();
        // Only the first card is played, so the list must not be empty, or get(0) throws.
        fragment.setChannel(channels.get(0), media, time);
        return fragment;
    }

    /** As newInstance; a given recording list (media) is played from its first file without a search. */
    public void setChannel(ChannelCard card, QvSearchMedia media, String time) {
        channel = card;
        given = media;
        this.time = time;
        // Before the view exists, the values are only stored, and processLogic hands them over
        // later.
        if (mPresenter != null && binding != null) {
            mPresenter.setChannel(card, media, time);
        }
    }

    @Override
    protected PlayFragmentPlaybackBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPlaybackBinding.inflate(inflater, container, false);
    }

    @Override
    public PlaybackPresenterQv createPresenter() {
        return new PlaybackPresenterQv(this);
    }

    public PicturePlayer getPicturePlayer() {
        return mPresenter.getPicturePlayer();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The speed label starts from a default SpeedCtrl until the presenter reports a speed.
        showSpeed(new SpeedCtrl());
    }

    @Override
    public void setListener() {
        // There is one window, so the add button always asks for position 0.
        binding.playbackTvAdd.setOnClickListener(v -> selectSingleChannel(0));
        binding.playbackBtnPrevDay.setOnClickListener(v -> mPresenter.searchDay(mPresenter.getDay() - DAY));
        binding.playbackBtnNextDay.setOnClickListener(v -> mPresenter.searchDay(mPresenter.getDay() + DAY));
        binding.playbackBtnDay.setOnClickListener(v -> mPresenter.searchRecordDays());
        binding.playbackBtnMode.setOnClickListener(v -> mPresenter.setPictureMode(!mPresenter.isPictureMode()));
        binding.playbackBtnPause.setOnClickListener(v -> mPresenter.pauseSwitch());
        binding.playbackBtnSpeed.setOnClickListener(v -> mPresenter.speedSwitch());
        binding.playbackBtnSound.setOnClickListener(v -> mPresenter.audioSwitch());
        binding.playbackBtnWindow.setOnClickListener(v -> {
            // Toggles the frame between FIT_XY and FIT_CENTER; the button text then offers the
            // other choice.
            boolean fill = binding.playbackIvFrame.getScaleType() != ImageView.ScaleType.FIT_XY;
            binding.playbackIvFrame.setScaleType(fill ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
            binding.playbackBtnWindow.setText(fill ? R.string.playback_window_ratio : R.string.playback_window_fill);
        });
        binding.playbackBtnCapture.setOnClickListener(v -> snapshot());
        binding.playbackBtnRecord.setOnClickListener(v -> recordSwitch());
        binding.playbackBtnDownload.setOnClickListener(v -> download());
        binding.scalePanel.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown() {
                dragging = true;
            }

            @Override
            public void onTimerShaftBarPosChanged(Calendar calendar) {
            }

            @Override
            public void onTimerShaftBarPosChangedEnd(Calendar calendar) {
                dragging = false;
                // Seeking happens only when the drag ends, to the released moment in milliseconds.
                mPresenter.seek(calendar.getTimeInMillis());
            }
        });
    }

    @Override
    public void processLogic() {
        if (channel != null) {
            mPresenter.setChannel(channel, given, time);
        }
        // Runs even without a channel, so the add button and mode text are set from the start.
        refreshWindows();
    }

    /** The empty window gets a channel: the devices' channels are offered. */
    @Override
    public void selectSingleChannel(int position) {
        // cards and names are filled in step, so the index the user picks selects the matching
        // card; the position argument is not used.
        List<ChannelCard> cards = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Device device : DeviceManager.getDeviceList()) {
            for (Channel c : device.getChannelList()) {
                cards.add(new ChannelCard(c));
                names.add(device.getDeviceName() + " - " + c.getChanName());
            }
        }
        // A picked channel plays with no given media and no time.
        new AlertDialog.Builder(requireContext()).setItems(names.toArray(new String[0]),
                (d, which) -> setChannel(cards.get(which), null, null)).show();
    }

    @Override
    public void refreshWindows() {
        if (binding == null) {
            return;
        }
        QvPlayerCore core = mPresenter.getCurrentPc();
        // The add button shows only while there is no current player.
        binding.playbackTvAdd.setVisibility(core == null ? View.VISIBLE : View.GONE);
        binding.playbackBtnMode.setText(mPresenter.isPictureMode() ? R.string.playback_video : R.string.playback_picture);
        // In picture mode or without a player, the frame, buttons and ticker are left as they are.
        if (core == null || mPresenter.isPictureMode()) {
            return;
        }
        binding.playbackIvFrame.setImageBitmap(core.getFrame());
        binding.playbackBtnPause.setText(core.getPlayerState() == QvPlayerCore.STATE_PAUSED ? R.string.play_resume : R.string.play_pause);
        binding.playbackBtnRecord.setText(core.isRecording() ? R.string.play_record_stop : R.string.play_record);
        binding.playbackBtnSound.setText(core.isAudioOn() ? R.string.play_sound_off : R.string.play_sound);
        // A negative player state is an error code, passed on to showResult.
        if (core.getPlayerState() < 0) {
            showResult(core.getPlayerState());
        }
        // Removing first keeps ticks from piling up, and the loop restarts only while playing, so
        // pausing stops the updates.
        ticker.removeCallbacks(tick);
        if (core.getPlayerState() == QvPlayerCore.STATE_PLAYING) {
            ticker.post(tick);
        }
        showProgress();
    }

    @Override
    public void showRecordList(List<QvMediaFile> files) {
        if (binding == null) {
            return;
        }
        refreshWindows();
        // The frame is cleared until the new list plays.
        binding.playbackIvFrame.setImageBitmap(null);
        binding.playbackLlRecords.removeAllViews();
        ArrayList<TimerShaftRegionItem> regions = new ArrayList<>();
        // Times are formatted in the device's default time zone; Locale.US keeps the digits
        // Western.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        for (int i = 0; i < files.size(); i++) {
            QvMediaFile file = files.get(i);
            regions.add(new TimerShaftRegionItem(file.getStartTime(), file.getEndTime()));
            TextView item = new TextView(getContext());
            // Picture mode lists only the start time, and video lists "start - end", e.g.
            // "08:00:00 - 08:30:00".
            item.setText(mPresenter.isPictureMode() ? format.format(new Date(file.getStartTime().getMillis()))
                    : format.format(new Date(file.getStartTime().getMillis())) + " - " + format.format(new Date(file.getEndTime().getMillis())));
            // The loop index is copied because a lambda can use only an effectively final
            // variable.
            int index = i;
            item.setOnClickListener(v -> {
                if (mPresenter.isPictureMode()) {
                    mPresenter.showPicture(index);
                } else {
                    // A tapped recording plays from its own start.
                    mPresenter.play(file, file.getStartTime().getMillis());
                }
            });
            binding.playbackLlRecords.addView(item);
        }
        binding.scalePanel.setTimeShaftItems(regions);
        binding.playbackTvTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(mPresenter.getDay())));
        // An empty list still clears the scale, because the empty regions were set above, and then
        // a toast tells the user.
        if (files.isEmpty()) {
            toast(R.string.play_no_record);
        }
    }

    /** The month's days with recordings, in a list; the picked one is searched. */
    @Override
    public void showRecordDays(SearchFileDaysResult result) {
        List<com.haibin.calendarview.Calendar> days = new ArrayList<>(result.getSchemeCalendarMap().values());
        if (days.isEmpty()) {
            toast(R.string.playback_no_record_month);
            return;
        }
        // The days are sorted by the text of their toString.
        java.util.Collections.sort(days, (a, b) -> a.toString().compareTo(b.toString()));
        String[] names = new String[days.size()];
        for (int i = 0; i < names.length; i++) {
            com.haibin.calendarview.Calendar day = days.get(i);
            // Month and day are padded to two digits, so month 3, day 7 gives "...-03-07".
            names[i] = String.format(Locale.US, "%d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
        }
        // The picked entry is searched by its year, month and day.
        new AlertDialog.Builder(requireContext()).setItems(names, (d, which) -> mPresenter.searchDay(
                days.get(which).getYear(), days.get(which).getMonth(), days.get(which).getDay())).show();
    }

    @Override
    public void showPicture(File file) {
        if (binding != null) {
            binding.playbackIvFrame.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            // The label shows the start time of the file the presenter reports as playing.
            binding.playbackTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .format(new Date(mPresenter.getPlaying().getStartTime().getMillis())));
        }
    }

    @Override
    public void showSpeed(SpeedCtrl speedCtrl) {
        if (binding != null) {
            binding.playbackBtnSpeed.setText(getString(R.string.play_speed, String.valueOf(speedCtrl.getSpeedTimes())));
        }
    }

    private File dir(String type) {
        return requireContext().getExternalFilesDir(type);
    }

    private String fileName(String suffix) {
        QvPlayerCore core = mPresenter.getCurrentPc();
        // Name is "<cid>_<channelNo>_<playback position><suffix>", so channel 2 at position 1000
        // gives "..._2_1000.jpg"; callers check that core is non-null first.
        return core.getCid() + "_" + core.getChannelNo() + "_" + core.getPlaybackPosition() + suffix;
    }

    private void saved(File file) {
        toast(getString(R.string.play_saved, file.getName()));
    }

    /** Saves the shown frame as a picture; the file, or null when nothing plays. */
    public File snapshot() {
        QvPlayerCore core = mPresenter.getCurrentPc();
        String name = core == null ? null : fileName(".jpg");
        // snapShot is treated as successful only when it returns 0; no player or any other result
        // shows error -1 and returns null.
        if (core == null || core.snapShot(dir(Environment.DIRECTORY_PICTURES).getPath(), name) != 0) {
            showResult(-1);
            return null;
        }
        File file = new File(dir(Environment.DIRECTORY_PICTURES), name);
        saved(file);
        return file;
    }

    /** Starts or ends a clip of what plays; the file when one ends. */
    public File recordSwitch() {
        QvPlayerCore core = mPresenter.getCurrentPc();
        File file = null;
        if (core == null) {
            return null;
        }
        // While recording, a tap stops the clip and returns its file; otherwise it starts an .avi
        // clip in Movies, returning null and showing error -1 if startRecord does not return 0.
        if (core.isRecording()) {
            file = core.stopRecord();
            if (file != null) {
                saved(file);
            }
        } else if (core.startRecord(dir(Environment.DIRECTORY_MOVIES).getPath(), fileName(".avi")) != 0) {
            showResult(-1);
        }
        // Updates the record button text to the new state.
        refreshWindows();
        return file;
    }

    /** Downloads the playing recording into the downloads folder as a RemoteVideoDownloadTask, in the download dialog. */
    public MyFileDownDialog download() {
        QvMediaFile file = mPresenter.getPlaying();
        // Picture mode and an idle player have nothing to download.
        if (file == null || mPresenter.isPictureMode()) {
            return null;
        }
        RemoteVideoDownloadTask task = new RemoteVideoDownloadTask();
        // The task is keyed by the channel's cid and the file's save name, and it saves into
        // Downloads with a trailing separator.
        task.getDataBean().setUid(mPresenter.getChannel().getCid());
        task.getDataBean().setFileName(file.getSaveFileName());
        task.setFilePath(dir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator);
        // The search covers the channel's id over exactly the file's start and end times.
        task.setSearchParam(new QvSearchParam(0, QvSearchParam.QV_REC_ALL, mPresenter.getChannel().getId(),
                file.getStartTime(), file.getEndTime()));
        MyFileDownDialog dialog = new MyFileDownDialog(requireContext());
        // The dialog cannot be cancelled, so its view-click listener, which stops the task, is the
        // only way to close it.
        dialog.setCancelable(false);
        dialog.show();
        // The result is posted to the main looper so the dialog is updated on the main thread; it
        // is attached before start so no result is missed.
        task.setDownloadResultListener(ret -> ticker.post(() -> {
            // Only ret 0 counts as success, filling the progress to 100 before the result is
            // shown.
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

    private void showProgress() {
        QvPlayerCore core = mPresenter.getCurrentPc();
        // No view, no player, no playing file or picture mode leaves the label and scale
        // unchanged.
        if (binding == null || core == null || mPresenter.getPlaying() == null || mPresenter.isPictureMode()) {
            return;
        }
        long position = core.getPlaybackPosition();
        binding.playbackTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(position)));
        // The label always updates, but the scale moves only when the user is not dragging and the
        // position is positive.
        if (!dragging && position > 0) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(position);
            binding.scalePanel.setRefreshPlayCalendar(at);
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the one-second loop together with the view.
        ticker.removeCallbacks(tick);
        super.onDestroyView();
    }
}
