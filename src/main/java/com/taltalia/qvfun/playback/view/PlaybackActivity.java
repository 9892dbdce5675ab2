/*
 * Runs a playback screen for one device channel. It lists the recorded videos or pictures of a
 * chosen day, taken from the device or from cloud storage, in a horizontal list tied to a time
 * shaft, and plays the selected file in a surface view, a cloud player view or an image view. Taps
 * are passed to the presenter from getP(), and the presenter answers through the
 * PlaybackContract.View callbacks (show*, set*) that redraw the screen. The same mediaFileList
 * instance goes to the presenter and the adapter, and mTimeShaftItemList is rebuilt from it, so
 * index i refers to one file in both. Rotation drives showOrHideFullScreenView, which switches
 * between a portrait layout and a landscape full-screen layout whose tools hide on a timer, while
 * lifecycle and focus callbacks stop and restart playback using needPlay.
 */
package com.taltalia.qvfun.playback.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.cloud.player.QvCloudPlayerView;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.publico.adapter.MyLinearLayoutManager;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.base.TitlebarBaseDeviceActivity;
import com.taltalia.eye.publico.common.VideoVariates;
import com.taltalia.eye.publico.event.MessageDeviceBatterChange;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.listener.impl.OrientationEventListenerImpl;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.util.NetUtil;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.XRefreshView.MyFileDownDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.photoview.PhotoViewAttacher;
import com.taltalia.eye.publico.widget.pickerview.builder.CustomTimePickerBuilder;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftBar;
import com.taltalia.eye.publico.widget.timescaleshaft.TimerShaftRegionItem;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.qvfun.playback.R;
import com.taltalia.qvfun.playback.adapter.PlaybackRecordAdapter;
import com.taltalia.qvfun.playback.contract.PlaybackContract;
import com.taltalia.qvfun.playback.databinding.ActivityPlaybackBinding;
import com.taltalia.qvfun.playback.model.PlaybackModel;
import com.taltalia.qvfun.playback.presenter.PlaybackPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvDateUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackActivity extends TitlebarBaseDeviceActivity<ActivityPlaybackBinding, PlaybackContract.Presenter> implements PlaybackContract.View {
    /**
     * Request code for the cloud storage management screen opened by the bind-now link.
     * onActivityResult marks the device as bound only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CS_BIND_DEVICE = 100;

    /**
     * True from the moment MySimpleRequestPermission is built until any of its result callbacks
     * runs. While it is true, pause() returns at once, so the permission request that resume()
     * starts cannot stop playback.
     */
    private boolean isPermissionChecking = false;
    private PhotoViewAttacher attacher;
    /**
     * The pending five-second timer that hides the full-screen tools. Every path that restarts or
     * cancels the timer disposes this first, and onStartTrackingTouch disposes it so the tools
     * stay up while the seek bar is dragged.
     */
    private Disposable disposableHToolsTimeout;
    /**
     * Copy of the flag last passed to showOrHideFullScreenView: true in landscape. It decides
     * whether releasing the seek bar or touching the overlays restarts the auto-hide timer.
     */
    private boolean isFullscreen;
    /**
     * Current tool visibility. Taps on the video window flip it, and showOrHideTools stores the
     * new value before it checks whether the view is attached.
     */
    private boolean isShowTools = false;
    /**
     * User toggle for the record list over the full-screen video. showOrHideTools shows the list
     * only while both this flag and the tools are on.
     */
    private boolean isFullscreenShowRecordList;
    private PlaybackRecordAdapter playbackRecordAdapter;
    private MyFileDownDialog myFileDownDialog;
    /**
     * Click throttles for recording, resume, pause and back. Each has its own interval argument,
     * and the caller drops the action whenever filter() reports true. The loading methods and
     * showDelete call filterPause or filterResume without reading the result, which can make the
     * next pause or resume check report true. onConfigurationChanged resets both.
     */
    private QvClickFilter clickFilterRecord = new QvClickFilter(2000);
    private QvClickFilter filterResume = new QvClickFilter(500);
    private QvClickFilter filterPause = new QvClickFilter(500);
    private QvClickFilter filterBackPress = new QvClickFilter(800);
    /**
     * Playback state saved when the screen goes away: null means nothing saved, true means it was
     * playing, false means it was stopped. checkNeedPlay sets it on the way out and reads and
     * clears it on the way back.
     */
    private Boolean needPlay = null;
    /**
     * Screen size from setWindowsSize. Landscape values are swapped, so screenWidth holds the
     * short side in both orientations, and setWindowsHigh multiplies it by the aspect ratio.
     */
    private int screenWidth;
    private int screenHigh;
    private CustomTimePickerView mTimePicker;
    /**
     * The day being searched. It starts at today, and the picker and the previous/next day arrows
     * change it before setQueryDate starts a new search.
     */
    private Date queryDate;
    private boolean exitAble = true;
    /**
     * File list of the current day. The adapter and the presenter get this same instance in
     * initView, and this class only reads and clears it. Positions in it match positions in
     * mTimeShaftItemList and the adapter rows.
     */
    private List<QvMediaFile> mediaFileList = new ArrayList<>();
    private OrientationEventListenerImpl orientationEventListener;
    /**
     * Last status accepted by showPlayStatus. Once it is 4, a following status 0 is ignored and
     * the loading spinner stays.
     */
    private int previewStatus = -1;
    /**
     * Set only by showPlayInfo codes -101 and -100. While it is -100, codes 2, 19 and 4 are
     * dropped.
     */
    private int showStatus = -1;
    /**
     * The code handled by the previous showPlayInfo call. Code 5 clears the status text only when
     * this was 2, 19 or 4.
     */
    private int lastShowStatus = -1;
    /**
     * OSD settings from showOsdInfo. simpleDateFormat is built from its time format and dateOsd is
     * reused by showOsdTime, so OSD time is shown only after the first info arrives.
     */
    private QvDeviceOsdInfo deviceOsdInfo = null;
    private SimpleDateFormat simpleDateFormat = null;
    private Date dateOsd = null;
    /**
     * Reused Date and formatter for the start and end labels of the seek bar. Locale.ENGLISH keeps
     * the digits Latin whatever the device language.
     */
    private SimpleDateFormat dateFormatPlay = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private Date datePlay = new Date();
    /**
     * Set when the activity is started with the "intent_record_info" extra. It plays that one
     * file, hides the date bar and the record list, and shows ivShowRecordSearch. That button
     * clears the flag and turns the screen back into a day search.
     */
    private boolean isDirectPlaybackMode = false;
    /**
     * Height in pixels of the video frame in portrait. setWindowsHigh computes it, processLogic
     * applies it, and the portrait branch of showOrHideFullScreenView applies it again.
     */
    private int windowsHigh;
    /**
     * Time shaft regions, one for each mediaFileList entry in the same order. updateTimeShaft
     * rebuilds it, and setCurrentPlayingPosition and showRecordList index it by file position.
     */
    private ArrayList<TimerShaftRegionItem> mTimeShaftItemList = new ArrayList<>();
    /**
     * False while pictures are listed. Seek progress and play status updates are then ignored, and
     * the image view replaces the video views.
     */
    private boolean isVideoMode = true;
    private MyLinearLayoutManager linearLayoutManager;
    /**
     * Index in mediaFileList of the selected file. It can point past the end after the list
     * shrinks, so callers reach the file through findSelectFile, which returns null in that case.
     */
    private int currentPlayPosition = 0;
    /**
     * When true, a list scroll that comes to rest moves the time shaft to the first visible file.
     * A drag on the shaft sets it false so the scroll it starts keeps the dropped time. The
     * previous/next buttons and the rvRecord callback set it back.
     */
    private boolean needRefreshTimerShaft = true;
    /**
     * Last value from showSourceMode, read by isCloudMode. Cloud mode is 1.
     */
    private int sourceMode;
    /**
     * The search result passed in for direct playback. Only its first file is used: for download,
     * and for the day to search when leaving direct mode.
     */
    private QvSearchMedia qvSearchMedia;

    @Override
    protected ActivityPlaybackBinding getViewBinding() {
        return ActivityPlaybackBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires a fresh model and this view into the presenter that every getP() call in this class
     * uses.
     */
    @Override
    public PlaybackContract.Presenter createPresenter() {
        return new PlaybackPresenter(new PlaybackModel(), this);
    }

    /**
     * Sets up views that do not depend on the device: the download button, the record list with
     * its adapter and spacing, the navigation bar state and the date picker. queryDate starts at
     * today.
     */
    @Override
    public void initView(Bundle bundle) {
        mTitlebar.bringToFront();
        // The title bar download acts only in video mode. In direct mode it takes the first file
        // of the passed search. Otherwise it takes the selected file, which is null when
        // currentPlayPosition is past the list.
        setTitlebarRightBtn(R.drawable.selector_download, v -> {
            if (isVideoMode) {
                getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile());
            }
        });
        // The presenter gets the list before the adapter wraps the same instance, so the adapter
        // sees the entries the presenter puts there once notifyDataSetChanged runs.
        getP().setCurrentFileList(mediaFileList);
        playbackRecordAdapter = new PlaybackRecordAdapter(mediaFileList, this);
        binding.rvRecord.setAdapter(playbackRecordAdapter);
        linearLayoutManager = new MyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvRecord.setLayoutManager(linearLayoutManager);
        // 2.5 dp on both sides of every row, so two neighbouring rows sit 5 dp apart.
        binding.rvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(ScreenUtil.dip2px(mContext, 2.5f), 0, ScreenUtil.dip2px(mContext, 2.5f), 0);
            }
        });
        // rvRecord reports through this callback whether its next resting scroll should move the
        // time shaft.
        binding.rvRecord.setIsNeedRefreshTimerShaft(needRefresh -> needRefreshTimerShaft = needRefresh);
        // VIRTUAL_NAVIGATION_BAR_STATE is static and shared. It is 1 when no navigation bar is
        // showing at start, and the listener below then overwrites it with every system UI
        // visibility value.
        if (!ScreenUtil.checkNavigationBarShow(this, getWindow())) {
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = 1;
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            LogUtil.e("setOnSystemUiVisibilityChangeListener: " + visibility);
            ScreenUtil.VIRTUAL_NAVIGATION_BAR_STATE = visibility;
        });
        binding.tvBindNow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        queryDate = new Date();
        // A picked date stops playback first, so the old file does not keep playing while the new
        // day is searched.
        mTimePicker = new CustomTimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getP().playSwitch(false);
                queryDate = date;
                setQueryDate();
            }
        }).build();
    }

    /**
     * Needs the device and channel from the base class. It sizes the video frame, reads the
     * optional direct-playback extra, and hands the channel, the surface view and the cloud player
     * view to the presenter.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        // The channel number is added to the title only for multi-channel devices that have a
        // channel.
        if (device.isHaveMultiChannel() && channel != null) {
            setTitlebar(device.getDeviceName() + " : " + channel.getChannelNo());
        } else {
            setTitlebar(device.getDeviceName());
        }
        attacher = new PhotoViewAttacher(binding.ivWindow);
        // Order matters: setWindowsSize fills screenWidth, which setWindowsHigh multiplies by the
        // ratio. The frame then gets windowsHigh and is pinned under the title bar.
        setWindowsSize();
        setWindowsHigh();
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, windowsHigh);
        params.topToBottom = R.id.publico_titlebar;
        binding.flWindow.setLayoutParams(params);
        QvCloudPlayerView cpv = findViewById(R.id.cpv_window);
        Intent intent = getIntent();
        // With this extra the screen plays one known file, with no day search. Without it the
        // presenter gets a record type from the device's record support.
        Serializable searchMedia = intent.getSerializableExtra("intent_record_info");
        NetUtil.isShowMobileNetworkTip(mContext);
        if (searchMedia != null) {
            isDirectPlaybackMode = true;
            qvSearchMedia = (QvSearchMedia) searchMedia;
            getP().setDevice(channel, binding.svWindow, cpv, qvSearchMedia);
        } else {
            getP().setDevice(channel, binding.svWindow, cpv);
            // record file type: 1 video, 2 picture
            getP().setRecordFileType(device.getDeviceAbility().isSupportRecord() ? 1 : 2, false);
        }
        setSearchRecordType(true);
        showPlayMode();
    }

    /**
     * Wires every button, the list, the time shaft, the seek bar and the fisheye controller to the
     * presenter. Most controls have a second copy in viewBottom, the bar shown in landscape, with
     * the same handler.
     */
    @Override
    public void setListener() {
        super.setListener();
        // The full-screen back arrow only asks for portrait. The layout change comes later through
        // onConfigurationChanged.
        binding.ivHBack.setOnClickListener(v -> orientationEventListener.setPortrait(true));
        View.OnClickListener playListener = v -> getP().playSwitch();
        binding.ivPlay.setOnClickListener(playListener);
        binding.ivItemPlay.setOnClickListener(playListener);
        binding.ivVoice.setOnClickListener(v -> getP().trackSwitch());
        // Recording is throttled, then gated on the external storage permission, before the
        // presenter toggles it.
        binding.ivRecord.setOnClickListener(v -> {
            if (clickFilterRecord.filter()) {
                return;
            }
            QvPermissionUtils.externalStorage(mContext, () -> getP().recordSwitch());
        });
        // Toggles the window mode between 1, shown with FIT_CENTER, and 0, shown with FIT_XY.
        // Other values do nothing. The surface view and the image view's zoom attacher both
        // follow.
        binding.ivWindowType.setOnClickListener(v -> {
            int windowMode = getP().getWindowMode();
            switch (windowMode) {
                case 1:
                    getP().setWindowMode(0);
                    refreshWindow(0);
                    binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The attacher's scale type is set in a post, so it runs after the image view
                    // has handled its own setScaleType.
                    binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
                    break;
                case 0:
                    getP().setWindowMode(1);
                    refreshWindow(1);
                    binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
                    break;
                default:
                    break;
            }
        });
        binding.ivSnapshot.setOnClickListener(v -> QvPermissionUtils.externalStorage(mContext, () -> getP().snapshot()));
        binding.ivFullscreen.setOnClickListener(v -> orientationEventListener.setPortrait(false));
        // Both date arrows stop playback first, then move queryDate one day and search it.
        binding.ivDateAbove.setOnClickListener(v -> {
            getP().playSwitch(false);
            queryDate = QvDateUtil.getSpecifiedDayBefore(queryDate);
            setQueryDate();
        });
        binding.tvDate.setOnClickListener(v -> {
            mTimePicker.setDate(QvDateUtil.getCalendarByDate(queryDate));
            mTimePicker.show();
        });
        binding.ivDateNext.setOnClickListener(v -> {
            getP().playSwitch(false);
            queryDate = QvDateUtil.getSpecifiedDayAfter(queryDate);
            setQueryDate();
        });
        // Searches the same day again, with the date unchanged.
        binding.tvRefresh.setOnClickListener(v -> setQueryDate());
        binding.ivSearchRecordVideo.setOnClickListener(v -> {
            setSearchRecordType(true);
            getP().setRecordFileType(1, true);
        });
        binding.ivSearchRecordPicture.setOnClickListener(v -> {
            setSearchRecordType(false);
            getP().setRecordFileType(2, true);
        });
        binding.ivPreviousRecord.setOnClickListener(v -> showPreviousRecord());
        binding.ivNextRecord.setOnClickListener(v -> showNextRecord());
        // Leaves direct playback. The day to search is the day of the passed file's start, and the
        // source mode and the search type buttons are drawn again for normal mode.
        binding.ivShowRecordSearch.setOnClickListener(v -> {
            getP().setDirectPlaybackMode(false);
            isDirectPlaybackMode = false;
            showPlayMode();
            QvDateTime startTime = qvSearchMedia.getFileList().get(0).getStartTime();
            queryDate = new Date(startTime.parseTime());
            getP().getRecordByDate(queryDate);
            showSourceMode(sourceMode);
            setSearchRecordType(isVideoMode);
        });
        // Touching this button also restarts the full-screen hide timer. Opening the list asks for
        // thumbnails of the rows now visible.
        binding.ivFullscreenShowRecordList.setOnClickListener(v -> {
            autoHideFullscreenTools();
            isFullscreenShowRecordList = !isFullscreenShowRecordList;
            binding.ivFullscreenShowRecordList.setImageResource(isFullscreenShowRecordList ? R.drawable.playback_fullscreen_show_record_list_focus : R.drawable.playback_fullscreen_show_record_list_normal);
            binding.clRecordList.setVisibility(isFullscreenShowRecordList ? View.VISIBLE : View.GONE);
            if (isFullscreenShowRecordList) {
                refreshImage();
            }
        });
        binding.ivAll.setOnClickListener(v -> playbackRecordAdapter.switchSelectAllStatus());
        binding.ivDelete.setOnClickListener(v -> showDelete(playbackRecordAdapter.getSelectItem()));
        binding.ivEdit.setOnClickListener(v -> setCloudEditMode(!playbackRecordAdapter.isEditMode()));
        // Cloud switches to the device (0). Device switches to cloud (1), after the search type is
        // reset to video, since cloud mode hides the picture search button.
        binding.ivSourceMode.setOnClickListener(v -> {
            if (isCloudMode()) {
                getP().setSourceMode(0);
            } else {
                setSearchRecordType(true);
                getP().setRecordFileType(1, true, false);
                getP().setSourceMode(1);
            }
        });
        binding.ivDownload.setOnClickListener(v -> getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile()));
        // Opens the cloud storage management screen through the cloud router for a result, handled
        // in onActivityResult.
        binding.tvBindNow.setOnClickListener(v -> RouterService.mCloud(service -> {
            service.startCloudStorageManageActivityForResult(this, createIntent(), REQUEST_CS_BIND_DEVICE);
        }));
        // setWindowsSize, showPlayMode, pause, resume and the back key all dereference this
        // listener, so it has to exist before any of them runs.
        orientationEventListener = new OrientationEventListenerImpl(this);
        orientationEventListener.setAutoRotateEnable(true);
        // A row tap moves the time shaft to that file's start and asks the presenter to select it.
        // The false argument is passed to the presenter as is.
        playbackRecordAdapter.setListener(postion -> {
            Calendar calendar = mediaFileList.get(postion).getStartTime().toCalendar();
            binding.timerShaft.setRefreshPlayCalendar(calendar);
            getP().selectFile(postion, false);
        });
        binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
        binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.public_bg_color));
        binding.timerShaft.invalidate();
        // Only a list that has come to rest moves the time shaft and loads thumbnails, so a fling
        // does not send a request for every frame.
        binding.rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && needRefreshTimerShaft) {
                    resetTimeShaftIndex();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshImage();
                }
            }
        });
        // Only the end of a drag is handled. Taps and moves along the shaft do nothing.
        binding.timerShaft.setTimerShaftLayoutListener(new TimerShaftBar.TimerShaftBarListener() {
            @Override
            public void onTimerShaftBarDown() {
            }

            @Override
            public void onTimerShaftBarPosChanged(Calendar cal) {

            }

            // Snaps the dropped time to a file and scrolls the list to it. Before the first file
            // it jumps to that file's start. In a gap between two files it jumps to the later
            // file's start. Inside a file it keeps the dropped time. Past every file it jumps to
            // the last file's end. Starts and ends are inclusive, so a time exactly on a boundary
            // keeps the dropped time. Example: with files 10:00-10:10 and 10:30-10:40, a drop at
            // 10:20 gives 10:30 and position 1, and a drop at 11:00 gives 10:40 and position 1.
            // With an empty list nothing moves.
            @Override
            public void onTimerShaftBarPosChangedEnd(Calendar calendar) {
                if (mediaFileList == null) {
                    return;
                }
                // Cleared before any smoothScrollToPosition below, so the scroll it starts does
                // not snap the shaft back to the first visible row's start.
                needRefreshTimerShaft = false;
                List<QvMediaFile> mFileList = mediaFileList;
                Calendar startCalendar;
                Calendar endCalendar;
                // End time of the previous file. The gap check needs it, so it stays null on the
                // first pass.
                Calendar lastCalendar = null;
                for (int i = 0; i < mFileList.size(); i++) {
                    QvMediaFile qvCloudRecordFileBean = mFileList.get(i);
                    startCalendar = qvCloudRecordFileBean.getStartTime().toCalendar();
                    endCalendar = qvCloudRecordFileBean.getEndTime().toCalendar();
                    if (i == 0 && calendar.before(startCalendar)) {
                        binding.timerShaft.setRefreshPlayCalendar(startCalendar);
                        binding.rvRecord.smoothScrollToPosition(0);
                        break;
                    } else if (lastCalendar != null && calendar.after(lastCalendar) && calendar.before(startCalendar)) {
                        binding.timerShaft.setRefreshPlayCalendar(startCalendar);
                        binding.rvRecord.smoothScrollToPosition(i);
                        break;
                    } else if (!calendar.before(startCalendar) && !calendar.after(endCalendar)) {
                        binding.timerShaft.setRefreshPlayCalendar(calendar);
                        binding.rvRecord.smoothScrollToPosition(i);
                        break;
                    } else if (i == mFileList.size() - 1) {
                        binding.timerShaft.setRefreshPlayCalendar(endCalendar);
                        binding.rvRecord.smoothScrollToPosition(i);
                    }
                    lastCalendar = endCalendar;
                }
            }
        });
        // Seek bar for the current video. Its max is the file length in milliseconds, set by
        // showTimeInfo, so progress is an offset from the file start.
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress seen during a drag, or -1 when none arrived. A tap with no movement
            // then causes no seek.
            int time = -1;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.time = progress;
            }

            // A drag pauses playback and cancels the auto-hide timer so the bar stays visible.
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.i("onStartTrackingTouch");
                if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
                    disposableHToolsTimeout.dispose();
                }
                getP().playPause();
            }

            // Seeks to the dragged offset. For a file from 10:00:00 to 10:05:00 the max is 300000,
            // and releasing at 60000 seeks one minute in. The auto-hide timer restarts only in
            // full screen.
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.i("onStopTrackingTouch");
                if (time >= 0) {
                    getP().seekTimeProgress(time);
                }
                time = -1;
                if (isFullscreen) {
                    autoHideTools();
                }
            }
        });
        // Fisheye changes go straight to the presenter. Show or hide of the detail does nothing.
        binding.fecMain.setOnTypeChangeListener(new FishEyeController.OnTypeChangeListener() {
            @Override
            public void onShowOrHideDetail(boolean isShow) {

            }

            @Override
            public void onFishEyeFixTypeChange(int newFixType) {
                getP().setFishEyeFixType(newFixType);
            }

            @Override
            public void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType newType) {
                getP().setFishEyesPlayerType(newType);
            }
        });
        // The landscape bar repeats the portrait controls with the same handlers, including the
        // record throttle and the permission checks.
        binding.viewBottom.ivPlay.setOnClickListener(playListener);
        binding.viewBottom.ivVoice.setOnClickListener(v -> getP().trackSwitch());
        binding.viewBottom.ivSnapshot.setOnClickListener(v -> QvPermissionUtils.externalStorage(mContext, () -> getP().snapshot()));
        binding.viewBottom.ivRecord.setOnClickListener(v -> {
            if (clickFilterRecord.filter()) {
                return;
            }
            QvPermissionUtils.externalStorage(mContext, () -> getP().recordSwitch());
        });
        binding.viewBottom.ivWindowMode.setOnClickListener(v -> {
            int windowMode = getP().getWindowMode();
            switch (windowMode) {
                case 1:
                    getP().setWindowMode(0);
                    refreshWindow(0);
                    binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
                    binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
                    break;
                case 0:
                    getP().setWindowMode(1);
                    refreshWindow(1);
                    binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
                    break;
                default:
                    break;
            }
        });
        // Flips orientation through the listener, which is then answered by
        // onConfigurationChanged.
        binding.viewBottom.ivRotate.setOnClickListener(v -> {
            if (ScreenUtils.isPortrait(mContext)) {
                orientationEventListener.setPortrait(false);
            } else {
                orientationEventListener.setPortrait(true);
            }
        });
        binding.viewBottom.ivDownload.setOnClickListener(v -> getP().downFile(isDirectPlaybackMode ? qvSearchMedia.getFileList().get(0) : findSelectFile()));
    }

    /**
     * Switches the adapter between mode 1, editing, and mode 0. Select-all and delete show only
     * while editing. The selection is cleared either way, so leaving and re-entering edit mode
     * starts empty. The list is refreshed without asking for thumbnails.
     */
    private void setCloudEditMode(boolean isEdit) {
        binding.ivAll.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.ivDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.ivEdit.setImageResource(isEdit ? R.drawable.select_small_close : R.drawable.select_small_edit);
        playbackRecordAdapter.clearSelect();
        playbackRecordAdapter.setMode(isEdit ? 1 : 0);
        updateFileList(false);
    }

    /**
     * Only events whose uid matches this device's cid reach the presenter, with the event's bind
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceChangeMessage");
        if (device.getCid().equals(event.getUid())) {
            getP().updateDeviceInfo(event.isBind());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CS_BIND_DEVICE && resultCode == RESULT_OK) {
            getP().setDeviceBind();
        }
    }

    /**
     * Leaving the screen goes through pause(), which records whether to play again on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("onPause");
        pause();
    }

    /**
     * While the download dialog is up, playback stays stopped when the activity comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            LogUtil.i("show download dialog...");
            return;
        }
        resume();
    }

    /**
     * Focus gain restarts playback when it is not playing. Focus loss first saves needPlay from
     * the live state, then pauses. The pause path's own checkNeedPlay then keeps that saved value,
     * because needPlay is no longer null.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.i("onWindowFocusChanged: " + hasFocus);
        // Focus can change before a presenter is attached, and every branch below calls it.
        if (null == getP()) {
            return;
        }
        if (hasFocus && !getP().isPlaying()) {
            resume();
        }
        if (!hasFocus) {
            checkNeedPlay(false);
        }
        if (!hasFocus && getP().isPlaying()) {
            pause();
        }
    }

    /**
     * Back in landscape rotates to portrait and stays on the screen. In portrait it leaves the
     * screen. Throttled presses and all back presses are consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (filterBackPress.filter()) {
                return true;
            }
            if (!orientationEventListener.isPortrait()) {
                orientationEventListener.setPortrait(true);
            } else {
                exitActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageDeviceBatterChange event) {
        LogUtil.i("onMessageReceive MessageDeviceBatterChange: " + event.getUid());
        getP().onBatterInfoChange(event.getUid());
    }

    /**
     * When the network comes back while a file is playing, the presenter restarts it. A stopped
     * file stays stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageNetworkChange event) {
        LogUtil.i("onMessageReceive network: " + event.isEnable());
        if (event.isEnable() && getP().isPlaying()) {
            getP().reStart();
        }
    }

    /**
     * Stops all playback when the screen goes away, after saving in needPlay whether it was
     * playing. Throttled calls and calls during the permission request do nothing. The orientation
     * listener is turned off so the screen does not rotate while hidden.
     */
    private void pause() {
        LogUtil.i("pause");
        if (filterPause.filter()) {
            LogUtil.i("filter");
            return;
        }
        // resume() may open an audio permission request, and this return lets that request come
        // and go without stopping playback.
        if (isPermissionChecking)
            return;
        orientationEventListener.disable();
        LogUtil.i("checkNeedPlay: false need: " + needPlay);
        checkNeedPlay(false);
        getP().playAllSwitch(false);
    }

    /**
     * Restarts playback when the screen returns. With the screen locked it only turns the
     * orientation listener back on. Throttled calls and calls without a device do nothing.
     * Playback starts only if checkNeedPlay(true) allows it.
     */
    private void resume() {
        LogUtil.i("resume");
        if (QvSystemUtil.IsScreenLock()) {
            LogUtil.i("锁屏情况下不允许自动预览");
            orientationEventListener.enable();
            return;
        }
        if (filterResume.filter()) {
            LogUtil.i("filter");
            return;
        }
        if (device == null) {
            return;
        }
        orientationEventListener.enable();
        if (QvSystemUtil.IsScreenLock()) {
            LogUtil.i("锁屏情况下不允许自动预览");
            return;
        }
        // Leaves playback stopped when it was stopped on the way out. The saved state is cleared
        // either way.
        if (!checkNeedPlay(true)) {
            return;
        }
        getP().playAllSwitch(true);
        // Below Android N the audio permission is checked here. Building MySimpleRequestPermission
        // sets isPermissionChecking, so pause() does nothing until the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            QvPermissionUtils.recordAudioCompatible(this, new MySimpleRequestPermission(this));
        }
    }

    /**
     * After a rotation both throttles are reset, so the pause and resume that come with it are not
     * dropped, and the layout is rebuilt for the new orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i("newConfig:" + newConfig.orientation);
        filterPause.resetLastClickTime();
        filterResume.resetLastClickTime();
        showOrHideFullScreenView(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Saves or reads the play state around a stop. Leaving while playing stores true, and coming
     * back returns true and clears it. Leaving while stopped stores false, and coming back returns
     * false and clears it. Coming back with nothing stored returns true. A second leave keeps the
     * first stored value, so focus loss followed by onPause keeps the state read before the first
     * pause. Leaving always returns true.
     */
    private boolean checkNeedPlay(boolean isResume) {
        LogUtil.i("checkNeedPlay: " + isResume + " need: " + needPlay);
        if (isResume) {
            if (needPlay == null || needPlay) {
                needPlay = null;
                return true;
            } else {
                needPlay = null;
                return false;
            }
        }
        if (needPlay == null) {
            needPlay = getP().isPlaying();
            LogUtil.i("need play = " + needPlay);
        }
        return true;
    }

    /**
     * Rebuilds the screen for landscape full screen or portrait. It hides or shows the system
     * bars, resizes the video frame, moves the controls, record list and time bar through
     * fitLayout, and adds or removes the tap-to-toggle tools. In portrait the frame returns to
     * windowsHigh under the title bar. The last check keeps the date bar and the list hidden in
     * direct playback even though the portrait branch showed them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showOrHideFullScreenView(boolean isFullScreen) {
        isFullscreen = isFullScreen;
        LogUtil.i("showOrHideFullScreenView: " + isFullscreen);
        if (isFullscreen) {
            hideNavigationBar(null);
        } else {
            showNavigationBar(null);
        }
        // In full screen, touches on the list or the controls restart the hide timer so the tools
        // do not vanish while in use. In portrait the handlers are removed.
        binding.clRecordList.setOnViewTouch(isFullscreen ? () -> autoHideFullscreenTools() : null);
        binding.llControl.setOnViewTouch(isFullscreen ? () -> autoHideFullscreenTools() : null);
        setControlButtonResource(isFullscreen);
        // The bottom source bar changes visibility only while enabled.
        // showSourceModeSwitchAble(false) keeps it gone in both orientations.
        if (binding.clBottom.isEnabled()) {
            binding.clBottom.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        }
        setWindowsSize();
        ConstraintLayout.LayoutParams svParams;
        svParams = (ConstraintLayout.LayoutParams) binding.fecMain.getLayoutParams();
        playbackRecordAdapter.setFullscreen(isFullscreen);
        updateFileList(true);
        scrollToPosition(currentPlayPosition);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.ivPreviousRecord.getLayoutParams();
        // Previous and next buttons are 50 dp high in full screen and 70 dp in portrait.
        params.height = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, isFullscreen ? 50 : 70);
        binding.ivPreviousRecord.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) binding.ivNextRecord.getLayoutParams();
        params.height = com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, isFullscreen ? 50 : 70);
        binding.ivNextRecord.setLayoutParams(params);
        binding.ivHBack.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        if (isFullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Shared orientation flag: 0 in full screen, 1 in portrait.
            VideoVariates.curOrientation = 0;
            mTitlebar.setVisibility(View.GONE);
            binding.clDate.setVisibility(View.GONE);
            binding.vLineLlControl.setVisibility(View.GONE);
            binding.viewBottom.ivDownload.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
            showOrHideTools(true);
            // A finger down on the window toggles the tools and restores the cloud player's full
            // size. It returns false so the touch still reaches the views inside.
            binding.flWindow.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    showOrHideTools(!isShowTools);
                    checkCpvView();
                }
                return false;
            });
            // In picture mode the zoom attacher takes the taps, so it toggles the tools too.
            attacher.setOnPhotoTapListener(($view, $x, $y) -> showOrHideTools(!isShowTools));
            // The window fills the screen, and the fisheye controller keeps a 50 dp bottom margin
            // clear of the landscape bar.
            binding.flWindow.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            svParams.setMargins(0, 0, 0, com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(mContext, 50));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            VideoVariates.curOrientation = 1;
            mTitlebar.setVisibility(View.VISIBLE);
            binding.clDate.setVisibility(View.VISIBLE);
            binding.vLineLlControl.setVisibility(View.VISIBLE);
            showOrHideTools(false);
            binding.viewBottom.ivDownload.setVisibility(View.GONE);
            binding.clRecordList.setVisibility(View.VISIBLE);
            binding.clTime.setVisibility(View.VISIBLE);
            // Back to portrait: the frame is windowsHigh tall under the title bar, and the tap
            // handlers are removed.
            ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, windowsHigh);
            params1.topToBottom = R.id.publico_titlebar;
            binding.flWindow.setLayoutParams(params1);
            binding.flWindow.setOnTouchListener(null);
            attacher.setOnPhotoTapListener(null);
            svParams.setMargins(0, 0, 0, 0);
        }
        binding.fecMain.setLayoutParams(svParams);
        checkCpvView();
        refreshWindow(getP().getWindowMode());
        fitTimerShaftLayout(isFullScreen);
        fitLayout(isFullScreen);
        binding.ivFullscreenShowRecordList.bringToFront();
        // OSD time and channel are applied again to the resized views.
        if (deviceOsdInfo != null) {
            deviceOsdInfo.applyTime(binding.tvTime);
            deviceOsdInfo.applyChannel(binding.tvChannel);
        }
        LogUtil.i("screen info: window high = " + windowsHigh);
        if (binding.ivShowRecordSearch.getVisibility() == View.VISIBLE) {
            binding.clDate.setVisibility(View.GONE);
            binding.clRecordList.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the cloud player view back to match-parent in both directions whenever its layout
     * params were changed.
     */
    private void checkCpvView() {
        ViewGroup.LayoutParams layoutParams = binding.cpvWindow.getLayoutParams();
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            LogUtil.d("cpv layout params change, w: " + layoutParams.width + " ,h: " + layoutParams.height);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.cpvWindow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Moves three blocks between layouts. In full screen the controls become a vertical strip on
     * the right edge, and the record list and the time bar sit to its left. In portrait the
     * controls are a row under the video, the list sits between the date bar and the source bar,
     * and the time bar is centred on the cut line. A value of 0 in these params is
     * ConstraintLayout's parent id.
     */
    private void fitLayout(boolean isFullScreen) {
        // control
        binding.llControl.setOrientation(isFullScreen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) binding.llControl.getLayoutParams();
        int padding = ScreenUtil.dip2px(mContext, 20);
        if (isFullScreen) {
            cParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            cParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            cParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            cParams.endToEnd = 0;
            binding.llControl.setPadding(0, padding, 0, padding);
            cParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            cParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            binding.llControl.setBackgroundResource(R.color.black_90_transparent);
            binding.ivFullscreen.setVisibility(View.GONE);
            binding.llControl.bringToFront();
        } else {
            cParams.topToBottom = R.id.fl_window;
            cParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            cParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            cParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            binding.llControl.setPadding(0, 0, 0, 0);
            cParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            cParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.llControl.setBackgroundResource(R.color.public_bg_color);
            binding.clTime.bringToFront();
        }
        binding.llControl.setLayoutParams(cParams);
        // record list
        cParams = (ConstraintLayout.LayoutParams) binding.clRecordList.getLayoutParams();
        if (isFullScreen) {
            cParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            cParams.topToTop = 0;
            cParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            cParams.endToStart = R.id.ll_control;
            cParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            // A raw 30 pixels, not converted from dp.
            cParams.topMargin = 30;
            binding.clRecordList.setBackground(null);
        } else {
            cParams.topToBottom = R.id.cl_date;
            cParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            cParams.bottomToTop = R.id.iv_source_mode;
            cParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            cParams.endToEnd = 0;
            binding.clRecordList.setBackgroundResource(R.color.public_bg_color);
        }
        binding.clRecordList.setLayoutParams(cParams);
        // time
        cParams = (ConstraintLayout.LayoutParams) binding.clTime.getLayoutParams();
        if (isFullScreen) {
            cParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            cParams.endToStart = R.id.ll_control;
            cParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            cParams.bottomToBottom = 0;
            cParams.setMargins(0, 0, 0, ScreenUtil.dip2px(50));
            binding.viewBottom.llBottomView.setBackgroundColor(getResources().getColor(R.color.black_90_transparent));
        } else {
            cParams.endToEnd = 0;
            cParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            cParams.topToTop = cParams.bottomToBottom = R.id.v_cut_line;
            cParams.setMargins(0, 0, 0, 0);
            binding.viewBottom.llBottomView.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
        }
        binding.clTime.setLayoutParams(cParams);
    }

    /**
     * In full screen the time shaft is transparent and the no-record panel is hidden. In portrait
     * it gets the page background, and an empty list shows the no-record panel. Direct playback
     * skips that check, because its list is hidden anyway.
     */
    private void fitTimerShaftLayout(boolean isFullScreen) {
        if (isFullScreen) {
            binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.transparent));
            binding.timerShaft.invalidate();
            binding.clNoRecord.setVisibility(View.GONE);
        } else {
            binding.timerShaft.setBackgroundColor(getResources().getColor(R.color.public_bg_color));
            binding.timerShaft.setTimerShaftBackColor(getResources().getColor(R.color.public_bg_color));
            binding.timerShaft.invalidate();
            if (binding.ivShowRecordSearch.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mediaFileList == null || mediaFileList.size() == 0) {
                binding.clRecordList.setVisibility(View.GONE);
                binding.clNoRecord.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fallback frame height: screen height less 50 dp, times 23/50. The product comes before the
     * integer division, so a 2340 px screen at density 3 gives (2340 - 150) * 23 / 50 = 1007.
     */
    private int getWindowsHigh() {
        return (ScreenUtil.getScreenHeight(this) - com.wuhenzhizao.titlebar.utils.ScreenUtils.dp2PxInt(this, 50)) * 23 / 50;
    }

    /**
     * Stored screen sizes win when both are positive. Otherwise the visible display frame is used,
     * with its right and bottom swapped in landscape, so screenWidth stays the short side.
     */
    private void setWindowsSize() {
        int screenHigh = SpUtil.getInstance().getAppIsScreenSizeHigh();
        int screenWidth = SpUtil.getInstance().getAppIsScreenSizeWidth();
        if (screenHigh <= 0 || screenWidth <= 0) {
            View view = getWindow().getDecorView();
            Rect visibleFrame = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrame);
            if (orientationEventListener.isPortrait()) {
                this.screenHigh = visibleFrame.bottom;
                this.screenWidth = visibleFrame.right;
            } else {
                this.screenHigh = visibleFrame.right;
                this.screenWidth = visibleFrame.bottom;
            }
        } else {
            this.screenHigh = screenHigh;
            this.screenWidth = screenWidth;
        }
        LogUtil.i("screenHigh = " + this.screenHigh + " screenWidth = " + this.screenWidth);
    }

    /**
     * Reads device.getScreenPlaybackInfo() as "width:height" and takes height over width, or as a
     * plain height-over-width decimal. Any parse failure or a non-positive result falls back to
     * getWindowsHigh().
     * Example: "16:9" with screenWidth 1080 gives rate 0.5625 and windowsHigh 607.
     */
    private void setWindowsHigh() {
        double rate = 0;
        if (!TextUtils.isEmpty(device.getScreenPlaybackInfo())) {
            try {
                String rateStr = device.getScreenPlaybackInfo();
                String[] rateArray = rateStr.split(":");
                rate = rateArray.length == 1 ? Double.parseDouble(rateArray[0])
                        : (Double.parseDouble(rateArray[1])) / ((Double.parseDouble(rateArray[0])));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        if (rate > 0) {
            windowsHigh = (int) (screenWidth * rate);
        } else {
            windowsHigh = getWindowsHigh();
        }
        LogUtil.i("setWindowsHigh: " + windowsHigh);
    }

    /**
     * When this activity is the root of its task it calls backToMain instead of finish().
     */
    private void exitActivity() {
        if (!exitAble) {
            LogUtil.i("filter");
            return;
        }
        if (isTaskRoot()) {
            backToMain();
        } else {
            finish();
        }
    }

    /**
     * The one-argument form always arms the auto-hide timer when showing.
     */
    private void showOrHideTools(boolean show) {
        showOrHideTools(show, true);
    }

    /**
     * Any running hide timer is cancelled first, so only the newest one can hide the tools. The
     * landscape bar changes only in landscape. The full-screen list toggle is never shown in
     * direct playback.
     */
    private void showOrHideTools(boolean show, boolean autoHide) {
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (show && autoHide) {
            autoHideTools();
        }
        // Stored before the attach check, so a later tap toggles from the right state even when
        // the views were not updated.
        isShowTools = show;
        if (!isViewAttached()) {
            return;
        }
        if (ScreenUtils.isLandscape(mContext)) {
            binding.viewBottom.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        binding.ivFullscreenShowRecordList.setVisibility(show && !isDirectPlaybackMode ? View.VISIBLE : View.GONE);
        binding.clRecordList.setVisibility(show && isFullscreenShowRecordList ? View.VISIBLE : View.GONE);
        binding.clTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the tools after five seconds, delivered on the main thread. The subscription is stored
     * in onSubscribe so later calls can cancel it.
     */
    private void autoHideTools() {
        Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposableHToolsTimeout = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        showOrHideTools(false);
                    }
                });
    }

    /**
     * Restarts the five-second timer in full screen. In portrait it only cancels it.
     */
    private void autoHideFullscreenTools() {
        if (disposableHToolsTimeout != null && !disposableHToolsTimeout.isDisposed()) {
            disposableHToolsTimeout.dispose();
        }
        if (isFullscreen) {
            autoHideTools();
        }
    }

    @Override
    public void setActivityTitle(String title) {
        setTitlebar(title);
    }

    /**
     * Any old dialog is closed first, so only one download dialog exists. It cannot be cancelled
     * with back, and its button cancels the download in the presenter and closes it.
     */
    @Override
    public void showDownloadStart() {
        hideDownloadDialog();
        myFileDownDialog = new MyFileDownDialog(mContext);
        myFileDownDialog.setOnViewClickListener(() -> {
            getP().cancelDownload();
            hideDownloadDialog();
        });
        myFileDownDialog.setCancelable(false);
        myFileDownDialog.show();
    }

    @Override
    public void showBatterInfo(boolean isShow) {
        binding.ivBatter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCurrentDate(String date) {
        binding.tvDate.setText(date);
    }

    @Override
    public void showDownloadFileExist() {
        showSnackBar(R.string.key_file_exist_hint);
    }

    @Override
    public void showDownloadProgress(int progress) {
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            myFileDownDialog.showProgress(progress);
        }
    }

    /**
     * The result goes to the open dialog. If the dialog is already gone, a snackbar shows it.
     */
    @Override
    public void showDownloadResult(boolean isSuccess) {
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            myFileDownDialog.showDownResult(isSuccess);
        } else {
            showSnackBar(isSuccess ? R.string.key_save_success : R.string.key_save_fail);
        }
    }

    private void hideDownloadDialog() {
        if (myFileDownDialog != null && myFileDownDialog.isShowing()) {
            myFileDownDialog.dismiss();
        }
    }

    /**
     * The three loading overrides touch the resume or pause throttle before calling the base
     * class, so a resume or pause that follows can be dropped.
     */
    @Override
    public void hideLoading() {
        filterResume.filter();
        super.hideLoading();
    }

    @Override
    protected void showFullScreenLoading() {
        filterPause.filter();
        super.showFullScreenLoading();
    }

    @Override
    public void showLoading() {
        filterPause.filter();
        super.showLoading();
    }

    /**
     * Passing false keeps this from calling refreshImage, which would ask the presenter for file
     * details again.
     */
    @Override
    public void showGetFileDetailSuccess(List<QvMediaFile> files) {
        updateFileList(false);
    }

    @Override
    public void showNoPermission() {
        backToMain();
    }

    /**
     * Clears the list, the adapter highlight, the time shaft items and the shown picture before a
     * new search.
     */
    @Override
    public void resetData() {
        binding.clRecordList.setVisibility(View.GONE);
        mediaFileList.clear();
        playbackRecordAdapter.setSelectName("");
        updateFileList(false);
        mTimeShaftItemList.clear();
        binding.ivWindow.setImageBitmap(null);
    }

    /**
     * Direct playback hides the list and the date bar and shows the button that returns to
     * searching. setFilter(true) is only ever passed to the orientation listener here, and only in
     * that mode.
     */
    private void showPlayMode() {
        if (isDirectPlaybackMode) {
            binding.clRecordList.setVisibility(View.GONE);
            orientationEventListener.setFilter(true);
            binding.ivShowRecordSearch.setVisibility(View.VISIBLE);
            binding.clDate.setVisibility(View.GONE);
        } else {
            binding.ivShowRecordSearch.setVisibility(View.GONE);
            binding.clDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored in picture mode. The progress is the offset in the file, and start is the clock time
     * shown in the OSD.
     */
    @Override
    public void showProgress(long start, int time) {
        if (!isVideoMode) {
            return;
        }
        binding.sbTime.setProgress(time);
        showOsdTime(start);
    }

    /**
     * Fills the start and end labels and the seek range for the playing file. A file from 10:00:00
     * to 10:05:00 shows those labels and gets a max of 300000. The selection highlight is
     * refreshed as well.
     */
    @Override
    public void showTimeInfo(long start, long end, long curr) {
        datePlay.setTime(start);
        binding.tvTimeStart.setText(dateFormatPlay.format(datePlay));
        datePlay.setTime(end);
        binding.tvTimeEnd.setText(dateFormatPlay.format(datePlay));
        // A file longer than Integer.MAX_VALUE milliseconds would not fit in this cast.
        binding.sbTime.setMax((int) (end - start));
        SetSelectFileInfo();
    }

    @Override
    public void showPlaySpeed(int speed) {

    }

    /**
     * Maps a player status to the overlay: 1 hides the big play button and shows the play icon; 2
     * shows the big play button; 3 and 4 show the spinner and the stop icon; 0 and 5 show the stop
     * icon without the spinner. Picture mode ignores every status.
     */
    @Override
    public void showPlayStatus(int status) {
        if (!isVideoMode) {
            return;
        }
        // Keeps the spinner of status 4 when a 0 follows.
        if (previewStatus == 4 && status == 0) {
            return;
        }
        previewStatus = status;
        switch (status) {
            case 1:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(false);
                break;
            case 2:
                binding.ivItemPlay.setVisibility(View.VISIBLE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(false);
                break;
            case 3:
            case 4:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.VISIBLE);
                showPlayState(true);
                break;
            case 0:
            case 5:
                binding.ivItemPlay.setVisibility(View.GONE);
                binding.pbLoad.setVisibility(View.GONE);
                showPlayState(true);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a status or error code into the status text over the video. Code -100 hides the text,
     * -101 shows it empty, and any unknown code shows the connect-fail text followed by the code.
     * While -100 is the last stored mode, the connecting, buffering and 4 codes are dropped.
     */
    @Override
    public void showPlayInfo(int errorCode) {
        if (this.showStatus == -100 && (errorCode == 2 || errorCode == 19 || errorCode == 4)) {
            return;
        }
        binding.tvStatus.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case -101:
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("");
                showStatus = errorCode;
                break;
            case -100:
                binding.tvStatus.setVisibility(View.GONE);
                binding.tvStatus.setText("");
                showStatus = errorCode;
                break;
            case -37:
            case -29:
                break;
            case 19:
                binding.tvStatus.setText(R.string.key_buffering);
                break;
            case 111:
                binding.tvStatus.setText(R.string.key_low_power);
                break;
            case 2:
                binding.tvStatus.setText(R.string.key_connecting);
                break;
            case 3:
                binding.tvStatus.setText(R.string.key_connect_fail);
                break;
            case 4:
                binding.tvStatus.setVisibility(View.GONE);
                break;
            case 5:
                // Code 5 clears the text only when it was left by a connecting, buffering or 4
                // code. Any other message stays.
                if (lastShowStatus == 2 || lastShowStatus == 19 || lastShowStatus == 4) {
                    binding.tvStatus.setText("");
                }
                break;
            case 6:
                binding.tvStatus.setText("");
                break;
            case 100:
                binding.tvStatus.setText(R.string.key_device_interrupt);
                break;
            case 101:
                binding.tvStatus.setText(R.string.key_device_offline);
                break;
            case 102:
                binding.tvStatus.setText(R.string.key_channel_offline);
                break;
            case 103:
                binding.tvStatus.setText(R.string.key_device_busy);
                break;
            case 104:
                binding.tvStatus.setText(R.string.key_preview_timeout);
                break;
            case 105:
                binding.tvStatus.setText(R.string.key_device_feature_not_support);
                break;
            case 106:
                binding.tvStatus.setText(R.string.key_ret_auth_unauthorized);
                break;
            case 107:
                binding.tvStatus.setText(R.string.key_device_busy_hint);
                break;
            default:
                binding.tvStatus.setText(getString(R.string.key_connect_fail) + ": " + errorCode);
                break;
        }
        lastShowStatus = errorCode;
    }

    /**
     * Info equal to the stored one is ignored. A new info rebuilds the time formatter from its
     * format, so showOsdTime uses the device's layout.
     */
    @Override
    public void showOsdInfo(QvDeviceOsdInfo info) {
        if (deviceOsdInfo != null && deviceOsdInfo.equals(info)) {
            LogUtil.i("equal");
            return;
        }
        LogUtil.i("osd info: " + info.toString());
        deviceOsdInfo = info;
        simpleDateFormat = new SimpleDateFormat(deviceOsdInfo.getTimeFormat(), Locale.ENGLISH);
        dateOsd = new Date();
        info.applyChannel(binding.tvChannel);
        info.applyTime(binding.tvTime);
        binding.tvStatus.bringToFront();
    }

    @Override
    public void showOsdTime(long time) {
        // OSD time is shown only after showOsdInfo has stored info and a formatter.
        if (deviceOsdInfo != null) {
            binding.tvChannel.init();
            binding.tvTime.init();
            dateOsd.setTime(time);
            binding.tvTime.setText(simpleDateFormat.format(dateOsd));
        }
    }

    /**
     * Besides the icon, the screen stays on only while playing.
     */
    @Override
    public void showPlayState(boolean isPlay) {
        if (isPlay) {
            binding.viewBottom.ivPlay.setImageResource(R.drawable.preview_selector_btn_stop);
            addFlagForWindow();
        } else {
            binding.viewBottom.ivPlay.setImageResource(R.drawable.preview_selector_btn_play);
            clearFlagForWindow();
        }
    }

    @Override
    public void showTrackState(boolean isOpen) {
        binding.viewBottom.ivVoice.setImageResource(isOpen ? R.drawable.selector_playback_btn_sound : R.drawable.selector_playback_btn_sound_close);
    }

    /**
     * -1 reports a failed save, 1 an existing file, and any other code a saved picture.
     */
    @Override
    public void showSnapShotView(int errorCode) {
        switch (errorCode) {
            case -1:
                ToastUtils.showS(R.string.key_save_fail);
                break;
            case 1:
                ToastUtils.showS(R.string.key_file_exist_hint);
                break;
            default:
                ToastUtils.showS(R.string.key_picture_save_hint);
                break;
        }
    }

    /**
     * Any mode other than 1 shows the full-window icon.
     */
    @Override
    public void showWindowMode(int windowMode) {
        if (windowMode != 1) {
            binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_full);
        } else {
            binding.viewBottom.ivWindowMode.setImageResource(R.drawable.selector_window_ratio);
        }
    }

    /**
     * The chronometer base is reset to now both when starting and when stopping. Stopping also
     * shows the saved toast.
     */
    @Override
    public void showRecordState(boolean isRecord) {
        binding.viewBottom.ivRecord.setImageResource(isRecord ? R.drawable.live_btn_record_pre : R.drawable.preview_selector_btn_record);
        binding.llRecordingTime.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        binding.chRecord.setBase(SystemClock.elapsedRealtime());
        if (isRecord) {
            binding.chRecord.start();
        } else {
            binding.chRecord.stop();
            ToastUtils.showS(R.string.key_record_save_hint);
        }
    }

    @Override
    public void showQuerying() {
        showSnackBar(R.string.key_querying_hint);
    }

    @Override
    public void showRecordDownStatus(boolean isDownRecord) {
        binding.ivDownload.setImageResource(isDownRecord ? R.drawable.selector_download_complete : R.drawable.selector_download);
    }

    public void showFishEye(EapilSingleFishPlayerType type, int playType) {
        binding.fecMain.setVisibility(View.VISIBLE);
        binding.fecMain.setStatus(type, playType);
        binding.fecMain.bringToFront();
    }

    @Override
    public void hideFishEye() {
        binding.fecMain.setVisibility(View.GONE);
    }

    /**
     * Positions past the time shaft list are ignored. Otherwise the shaft is forced to the file's
     * start, the row highlight is updated, and the list scrolls when asked.
     */
    @Override
    public void setCurrentPlayingPosition(int pos, boolean isScroll) {
        if (mTimeShaftItemList.size() <= pos) return;
        currentPlayPosition = pos;
        binding.timerShaft.forceSetPlayCalendar(mTimeShaftItemList.get(pos).getStartCalendar());
        SetSelectFileInfo();
        if (isScroll) {
            scrollToPosition(pos);
        }
    }

    /**
     * Finds the file that holds a time. For video the range is half-open, start included and end
     * excluded, so with files 10:00-10:10 and 10:10-10:20 a time of 10:10 selects the second. For
     * pictures only an exact start matches. The first match wins, and no match changes nothing.
     */
    @Override
    public void setCurrentPlayFile(long startTime) {
        for (int i = 0; i < mediaFileList.size(); i++) {
            if (isVideoMode) {
                if (mediaFileList.get(i).getStartTime().parseTime() <= startTime && mediaFileList.get(i).getEndTime().parseTime() > startTime) {
                    setCurrentPlayingPosition(i, true);
                    return;
                }
            } else {
                if (mediaFileList.get(i).getStartTime().parseTime() == startTime) {
                    setCurrentPlayingPosition(i, true);
                    return;
                }
            }
        }
    }

    /**
     * Moves the shaft to the start of the first visible row. When the view is detached or the
     * position is outside the list, it does nothing.
     */
    private void resetTimeShaftIndex() {
        try {
            int playPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (!isViewAttached() || playPosition < 0 || playPosition >= mediaFileList.size()) {
                return;
            }
            Calendar calendar = mediaFileList.get(playPosition).getStartTime().toCalendar();
            binding.timerShaft.setRefreshPlayCalendar(calendar);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * A new date leaves edit mode (its search calls showRecordEditAble(false)), so no selection from the previous day
     * remains.
     */
    private void setQueryDate() {
        getP().setRecordDate(queryDate);
    }

    /**
     * Empties the list and shows the no-record panel with the given text. showRefresh picks the
     * refresh link over the bind-now link.
     */
    @Override
    public void showNoRecordFileList(boolean showRefresh, int showNoRecord) {
        mediaFileList.clear();
        binding.clRecordList.setVisibility(View.GONE);
        binding.clNoRecord.setVisibility(View.VISIBLE);
        binding.tvNoRecord.setText(showNoRecord);
        binding.tvBindNow.setVisibility(showRefresh ? View.GONE : View.VISIBLE);
        binding.tvRefresh.setVisibility(showRefresh ? View.VISIBLE : View.GONE);
    }

    /**
     * The enabled flag also tells showOrHideFullScreenView whether it may show this bar again in
     * portrait.
     */
    @Override
    public void showSourceModeSwitchAble(boolean isShow) {
        binding.clBottom.setEnabled(isShow);
        binding.clBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the time shaft from the list. Outside direct playback it selects the first file, so
     * the list must hold at least one file there.
     */
    @Override
    public void showRecordList() {
        if (mediaFileList.size() > 0 && !isDirectPlaybackMode) {
            binding.clRecordList.setVisibility(View.VISIBLE);
        }
        updateTimeShaft();
        if (!isDirectPlaybackMode) {
            currentPlayPosition = 0;
            SetSelectFileInfo();
            binding.timerShaft.forceSetPlayCalendar(mTimeShaftItemList.get(0).getStartCalendar());
        }
    }

    /**
     * Chooses the views for the source. In video mode cloud uses the cloud player and the device
     * uses the surface view; picture mode hides both. Recording is offered only for device video,
     * and download only for cloud video. Direct playback hides edit and the source switch and
     * returns early. The device source leaves edit mode and shows the search type buttons only
     * when the device supports playback. Cloud uses INVISIBLE so the buttons keep their space.
     */
    @Override
    public void showSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
        binding.clNoRecord.setVisibility(View.GONE);
        if (isVideoMode) {
            binding.svWindow.setVisibility(isCloudMode() ? View.GONE : View.VISIBLE);
            binding.cpvWindow.setVisibility(isCloudMode() ? View.VISIBLE : View.GONE);
        } else {
            binding.svWindow.setVisibility(View.GONE);
            binding.cpvWindow.setVisibility(View.GONE);
        }
        binding.ivRecord.setVisibility(!isCloudMode() && isVideoMode ? View.VISIBLE : View.GONE);
        binding.ivRecord.setEnabled(!isCloudMode());
        binding.ivDownload.setVisibility(isVideoMode && isCloudMode() ? View.VISIBLE : View.GONE);
        if (isDirectPlaybackMode) {
            binding.ivEdit.setVisibility(View.GONE);
            binding.ivSourceMode.setVisibility(View.GONE);
            return;
        } else {
            binding.ivSourceMode.setVisibility(View.VISIBLE);
            if (isCloudMode()) {
                if (binding.ivEdit.isEnabled()) {
                    binding.ivEdit.setVisibility(View.VISIBLE);
                }
                binding.ivSourceMode.setImageResource(R.drawable.icon_source_cloud);
                binding.ivSearchRecordVideo.setVisibility(View.INVISIBLE);
                binding.ivSearchRecordPicture.setVisibility(View.INVISIBLE);
            } else {
                binding.ivEdit.setVisibility(View.GONE);
                binding.ivSourceMode.setImageResource(R.drawable.icon_source_local);
                setCloudEditMode(false);
                boolean isSupportPlayback = device.getDeviceAbility().isSupportPlayback();
                binding.ivSearchRecordVideo.setVisibility(isSupportPlayback ? View.VISIBLE : View.INVISIBLE);
                binding.ivSearchRecordPicture.setVisibility(isSupportPlayback ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // Code 5 clears a leftover connecting or buffering message after the switch.
        showPlayInfo(5);
    }

    /**
     * Disabling edit also leaves edit mode, so no selection survives. showSourceMode reads the
     * enabled flag set here before it shows edit in cloud mode.
     */
    @Override
    public void showRecordEditAble(boolean editAble) {
        binding.ivEdit.setEnabled(editAble);
        binding.ivEdit.setVisibility(editAble ? View.VISIBLE : View.GONE);
        if (!editAble && playbackRecordAdapter.isEditMode()) setCloudEditMode(false);
    }

    @Override
    public void showFileDeleteSuccess(List<QvMediaFile> fileList) {
        playbackRecordAdapter.clearSelect();
        updateFileList(true);
        updateTimeShaft();
    }

    /**
     * Picture mode hides play, voice, record, the seek bar, the OSD and the spinner and shows the
     * image view. Video mode does the reverse. The landscape record button follows only while
     * ivRecord is enabled, which showSourceMode allows only for the device source.
     */
    @Override
    public void showMode(boolean isVideoMode) {
        LogUtil.i("showMode: " + isVideoMode);
        this.isVideoMode = isVideoMode;
        binding.viewBottom.ivPlay.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        // Relies on showSourceMode having set ivRecord's enabled state first.
        if (binding.ivRecord.isEnabled()) {
            binding.viewBottom.ivRecord.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        }
        binding.viewBottom.ivVoice.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        binding.ivItemPlay.setEnabled(isVideoMode);
        binding.clNoRecord.setVisibility(View.GONE);
        binding.ivWindow.setVisibility(isVideoMode ? View.GONE : View.VISIBLE);
        binding.clTime.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        binding.sbTime.setProgress(0);
        binding.sbTime.setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
        if (!isVideoMode) {
            binding.tvTime.setVisibility(View.GONE);
            binding.tvChannel.setVisibility(View.GONE);
            binding.ivItemPlay.setVisibility(View.GONE);
            binding.pbLoad.setVisibility(View.GONE);
        }
        binding.ivDownload.setVisibility(isVideoMode && isCloudMode() ? View.VISIBLE : View.GONE);
        mTitlebar.getRightImageButton().setVisibility(isVideoMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the display on during playback. showPlayState adds the flag and clears it again.
     */
    private void addFlagForWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void clearFlagForWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // source mode 1 is cloud storage, 0 is the device itself
    private boolean isCloudMode() {
        return sourceMode == 1;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Audio permission callback for resume(). Building it sets isPermissionChecking, and every
     * result clears it so pause() works again. The success path skips the super call.
     */
    class MySimpleRequestPermission extends QvPermissionUtils.SimpleRequestPermission {

        MySimpleRequestPermission(Context context) {
            super(context);
            isPermissionChecking = true;
        }

        @Override
        public void onRequestPermissionFailure(List<String> permissions) {
            super.onRequestPermissionFailure(permissions);
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
            super.onRequestPermissionFailureWithNeverAskAgain(permissions);
            isPermissionChecking = false;
        }

        @Override
        public void onRequestPermissionSuccess() {
            isPermissionChecking = false;
        }
    }

    /**
     * Shows a picture with the scale type of the current window mode and resizes the frame to the
     * picture's ratio. A null bitmap is ignored.
     */
    private void showImage(Bitmap bitmap) {
        LogUtil.i("show image");
        if (bitmap == null) {
            return;
        }
        int windowMode = getP().getWindowMode();
        switch (windowMode) {
            case 0:
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_XY));
                break;
            case 1:
                binding.ivWindow.setScaleType(ImageView.ScaleType.FIT_CENTER);
                binding.ivWindow.post(() -> attacher.setScaleType(ImageView.ScaleType.FIT_CENTER));
                break;
            default:
                break;
        }
        binding.ivWindow.setImageBitmap(bitmap);
        setWindowSize(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Turns the picture size into a height-over-width ratio string: 1920 by 1080 gives "0.5625".
     * Only a ratio that differs from the stored one is saved and sent to the presenter, followed
     * by a new frame height and a rebuilt layout, so the same picture shown again does not trigger
     * a relayout.
     */
    private void setWindowSize(int width, int height) {
        String rate = "";
        try {
            rate = String.valueOf((height * 1.0) / width);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        LogUtil.i("onChange: " + width + " : " + height + " : " + rate);
        // The plain decimal matches the one-part form that setWindowsHigh parses.
        if (!rate.equals(device.getScreenPlaybackInfo())) {
            device.setScreenPlaybackInfo(rate);
            final String finalRate = rate;
            // Deferred with a zero delay, so the relayout runs after the current call returns.
            RxJavaUtils.Wait(0, () -> {
                getP().setWindowScale(finalRate);
                setWindowsHigh();
                showOrHideFullScreenView(!orientationEventListener.isPortrait());
            });
        }
    }

    /**
     * Highlights the selected row by file name. When the position is past the list, the big play
     * button is shown through status 2.
     */
    private void SetSelectFileInfo() {
        QvMediaFile info = findSelectFile();
        if (info != null) {
            String selectName = mediaFileList.get(currentPlayPosition).getFileName();
            playbackRecordAdapter.setSelectName(selectName);
        } else {
            LogUtil.i("current file is null");
            showPlayStatus(2);
        }
    }

    /**
     * Null when the position is past the end, for example after a search returned fewer files.
     */
    private QvMediaFile findSelectFile() {
        if (currentPlayPosition >= mediaFileList.size()) {
            return null;
        }
        return mediaFileList.get(currentPlayPosition);
    }

    /**
     * An empty selection does nothing. Confirming closes the dialog before asking the presenter to
     * delete. The pause throttle is touched before the dialog shows.
     */
    private void showDelete(List<QvMediaFile> list) {
        if (list.size() == 0) {
            return;
        }
        MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setMessage(R.string.key_delete_hint);
        myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
            myDialog.dismiss();
            getP().deleteFile(list);
        });
        myDialog.setNegativeClickListener(R.string.key_cancel, myDialog::dismiss);
        filterPause.filter();
        myDialog.show();
    }

    /**
     * Scrolls one row before the first visible row, and the shaft follows once the scroll comes to
     * rest. At row 0 nothing happens.
     */
    private void showPreviousRecord() {
        needRefreshTimerShaft = true;
        int lastVisible = linearLayoutManager.findFirstVisibleItemPosition();
        if (lastVisible > 0) {
            binding.rvRecord.smoothScrollToPosition(lastVisible - 1);
        }
    }

    /**
     * Scrolls to the row after the last visible one, and the shaft follows once the scroll comes
     * to rest.
     */
    private void showNextRecord() {
        needRefreshTimerShaft = true;
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        binding.rvRecord.smoothScrollToPosition(lastVisible + 1);
    }

    /**
     * Redraws every row. Thumbnails are requested only when asked, since refreshImage sends a
     * detail request.
     */
    private void updateFileList(boolean needUpdateImage) {
        playbackRecordAdapter.notifyDataSetChanged();
        if (needUpdateImage) {
            refreshImage();
        }
    }

    /**
     * In cloud mode, waits 100 ms for the list to settle, then asks the presenter for details of
     * up to ten rows from the first visible one.
     */
    private void refreshImage() {
        if (!isCloudMode() || null == mediaFileList || !isViewAttached()) {
            return;
        }
        binding.rvRecord.postDelayed(() -> {
            int first = 0;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvRecord.getLayoutManager();
            if (layoutManager != null) {
                first = layoutManager.findFirstVisibleItemPosition();
            }
            // Before layout the first position is -1, so the range starts at 0. With 25 files and
            // row 20 first, the range is 20 to 25.
            int start = Math.max(0, first);
            int end = first + 10;
            end = Math.min(end, mediaFileList.size());
            if (end >= start) {
                try {
                    getP().getFileDetail(mediaFileList.subList(start, end));
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            } else {
                // The range is negative only when the first visible row is beyond the list, as
                // after a shrink. It tries again in 200 ms while attached.
                int startIndex = start;
                int endIndex = end;
                LogUtil.e("index error, start: " + startIndex + " ,end: " + endIndex + " ,size: " + mediaFileList.size());
                if (isViewAttached())
                    binding.rvRecord.postDelayed(() -> refreshImage(), 200);
            }
        }, 100);
    }

    /**
     * scrollToPositionWithOffset with 0 puts the row at the left edge instead of just bringing it
     * on screen.
     */
    private void scrollToPosition(int position) {
        binding.rvRecord.scrollToPosition(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvRecord.getLayoutManager();
        if (layoutManager == null) return;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Rebuilds the shaft regions in list order, so index i matches file i. When a file is
     * selected, the shaft is moved to the first visible row after it has laid out.
     */
    private void updateTimeShaft() {
        mTimeShaftItemList.clear();
        List<QvMediaFile> mFileList = mediaFileList;
        for (QvMediaFile item : mFileList) {
            QvDateTime end;
            // pictures get a 20 second region so they stay visible on the time shaft
            if (item.getMediaType() == 2) {
                Calendar calendar = item.getEndTime().toCalendar();
                calendar.add(Calendar.SECOND, 20);
                end = new QvDateTime(calendar);
            } else {
                end = item.getEndTime();
            }
            TimerShaftRegionItem timeShaftItem = new TimerShaftRegionItem(item.getStartTime(), end);
            mTimeShaftItemList.add(timeShaftItem);
        }
        binding.timerShaft.setTimeShaftItems(mTimeShaftItemList);
        if (findSelectFile() != null) {
            binding.timerShaft.post(this::resetTimeShaftIndex);
        }
    }

    /**
     * The window mode reaches the surface view in a post, after its current layout pass.
     */
    private void refreshWindow(int windowMode) {
        LogUtil.i("refreshWindow: " + windowMode);
        binding.svWindow.post(() -> binding.svWindow.setShowMode(windowMode));
    }

    /**
     * The selected state marks full screen, so selector drawables can differ between layouts.
     */
    private void setControlButtonResource(boolean fullscreen) {
        binding.viewBottom.ivPlay.setSelected(fullscreen);
        binding.viewBottom.ivVoice.setSelected(fullscreen);
        binding.viewBottom.ivRecord.setSelected(fullscreen);
        binding.ivWindowType.setSelected(fullscreen);
        binding.viewBottom.ivSnapshot.setSelected(fullscreen);
        binding.ivDownload.setSelected(fullscreen);
    }

    /**
     * Shows which of the video and picture search buttons is active.
     */
    private void setSearchRecordType(boolean isVideo) {
        binding.ivSearchRecordPicture.setImageResource(
                isVideo ? R.drawable.playback_search_type_picture : R.drawable.playback_search_type_picture_selected);
        binding.ivSearchRecordVideo.setImageResource(
                isVideo ? R.drawable.playback_search_type_video_selected : R.drawable.playback_search_type_video);
    }

    /**
     * Outside direct playback the file's row is highlighted. The loader's returned bitmap is shown
     * at once when not null, and the bitmap passed to the callback is shown when it arrives, since
     * showImage skips nulls.
     */
    @Override
    public void showImage(QvMediaFile file, File imageFile) {
        if (!isDirectPlaybackMode) {
            playbackRecordAdapter.setSelectName(file.getFileName());
        }
        showImage(NativeImageLoader.getInstance(mContext).loadNativeImage(0, imageFile.getAbsolutePath(), false, ((bitmap, imagePath) -> {
            showImage(bitmap);
        })));
    }
}
