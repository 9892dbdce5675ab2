package com.taltalia.eye.play.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.model.PreviewModelQv;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import android.content.Intent;
import android.os.Environment;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.enumerate.PlayViewMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Live preview: the players of the play windows (in {@link VideoPlayer}, by position), the windows (in
 * {@link PlayWindow}: count, page, selected window), and the commands of the selected window, through
 * {@link PreviewModelQv}.
 */
public class PreviewPresenterQv extends BasePresenter<PreviewContractQv.Model, PreviewContractQv.View> {
    private static final byte PRESET_SET = 9;
    private static final byte PRESET_CLEAR = 10;
    private static final byte PRESET_GOTO = 11;

    private final VideoPlayer videoPlayer = new VideoPlayer();
    private final PlayWindow playWindow = new PlayWindow();
    /** The user picked a grid of several windows by hand. */
    public boolean clickManyWindow;
    private PlayViewMode viewMode = PlayViewMode.TILE_MODE;
    private final Map<QvPlayerCore, Integer> previewStrategies = new WeakHashMap<>();

    /** Told the path of a snapshot just saved. */
    public interface OnSnapshotListener {
        void onSnapshot(String picPath);
    }

    public PreviewPresenterQv(PreviewContractQv.View view) {
        super(new PreviewModelQv(), view);
        if (AppVariate.presetPath.isEmpty()) {
            AppVariate.presetPath = new File(QvBaseApp.getInstance().getFilesDir(), "preset").getPath() + File.separator;
        }
    }

    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public PlayWindow getPlayWindow() {
        return playWindow;
    }

    /** The player of the selected window; null on an empty one. */
    public QvPlayerCore getCurrentPc() {
        return videoPlayer.getQvPc(playWindow.getCurrentPosition());
    }

    public boolean currentPcIsPlaying() {
        QvPlayerCore pc = getCurrentPc();
        return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
    }

    /** The players by position. */
    public List<QvPlayerCore> getPlayers() {
        List<Integer> positions = new ArrayList<>(videoPlayer.getQvPcMap().keySet());
        Collections.sort(positions);
        List<QvPlayerCore> players = new ArrayList<>();
        for (Integer pos : positions) {
            players.add(videoPlayer.getQvPc(pos));
        }
        return players;
    }

    /** These channels replace what plays, one per position, the first selected; the visible ones start. */
    public void setChannels(List<ChannelCard> cards) {
        videoPlayer.stopAllPc();
        videoPlayer.getQvPcMap().clear();
        videoPlayer.getChannelMap().clear();
        for (int pos = 0; pos < cards.size(); pos++) {
            ChannelCard card = cards.get(pos);
            SubChannel channel = new SubChannel(DeviceManager.getDevice(card.getCid()));
            channel.setId(card.getChannelNo());
            channel.setCode("cctv_" + card.getChannelNo());
            channel.setName(card.getName());
            videoPlayer.setChannel(pos, channel);
            QvPlayerCore core = new QvPlayerCore();
            core.setCid(card.getCid());
            core.setChannelNo(card.getChannelNo());
            core.setOnPlayStateListener((c, state) -> {
                if (isViewAttached()) {
                    mView.refreshWindows();
                }
            });
            videoPlayer.setQvPc(pos, core);
        }
        select(0);
        allPlaySwitch();
    }

    /** Selects the window at this position; its page is shown. */
    public void select(int position) {
        playWindow.setCurrentPage(position / playWindow.getWindowNum());
        playWindow.setCurrentIndex(position % playWindow.getWindowNum());
        if (isViewAttached()) {
            mView.refreshWindows();
        }
    }

    /** Shows num windows a page, on the page of the selected window; the players off that page stop. */
    public void windowNumChangeSwitch(int num) {
        int selected = playWindow.getCurrentPosition();
        playWindow.setWindowNum(num);
        select(selected);
        for (Integer pos : videoPlayer.getQvPcMap().keySet()) {
            if (pos < playWindow.getFirstVisibleWindowPosition() || pos > playWindow.getLastVisibleWindowPosition()) {
                videoPlayer.stopItemPc(pos);
            }
        }
        allPlaySwitch();
    }

    /** Starts every visible window that does not play. */
    public void allPlaySwitch() {
        playWindow.setAllStop(false);
        for (int pos = playWindow.getFirstVisibleWindowPosition(); pos <= playWindow.getLastVisibleWindowPosition(); pos++) {
            QvPlayerCore core = videoPlayer.getQvPc(pos);
            if (core != null && core.getPlayerState() != QvPlayerCore.STATE_PLAYING
                    && core.getPlayerState() != QvPlayerCore.STATE_CONNECTING) {
                core.startPlay();
            }
        }
    }

    /** Stops every window (and its recording). */
    public void allStopSwitch(boolean isManual, boolean isOnPause) {
        videoPlayer.stopAllPc();
        playWindow.setAllStop(true);
        if (isViewAttached()) {
            mView.refreshWindows();
        }
    }

    /** A device command's result: a failure is shown; the windows are shown anew. */
    private void done(int code) {
        if (isViewAttached()) {
            if (code != 0) {
                mView.showResult(code);
            }
            mView.refreshWindows();
        }
    }

    private void subscribe(Observable<Integer> result) {
        getDisposable().add(result.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::done, e -> done(code(e))));
    }

    private static int code(Throwable e) {
        try {
            return Integer.parseInt(e.getMessage());
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }

    public void streamSwitch(int streamType) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            subscribe(mModel.modifyStream(pc, streamType));
        }
    }

    /** Two-way talk with the selected window's channel on or off. */
    public void talkSwitch() {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null) {
            return;
        }
        if (pc.isTalking()) {
            mModel.closeTalkSwitch(pc);
            done(0);
        } else {
            // the microphone is asked for first, as PlaybackActivity does; refused, nothing talks
            android.app.Activity activity = mView.getBottomMenu().requireActivity();
            QvPermissionUtils.recordAudioCompatible(activity, new QvPermissionUtils.SimpleRequestPermission(activity) {
                @Override
                public void onRequestPermissionSuccess() {
                    mModel.openTalkSwitch(pc, pc.getChannelNo(), true, PreviewPresenterQv.this::done);
                }
            });
        }
    }

    /** The selected window enters the PTZ mode, or leaves it for the normal one. */
    public void ptzModeSwitch() {
        playWindow.setPlayMode(playWindow.isPtzMode() ? PlayWindow.NORMAL_MODE : PlayWindow.PTZ_MODE);
        if (isViewAttached()) {
            mView.showSecondMenu(BottomMenuPanel.MENU_TYPE_PTZ);
            mView.showPtzSwitchView(playWindow.isPtzMode());
        }
        if (playWindow.isPtzMode() && getCurrentPc() != null) {
            getPresetList(getCurrentPc());
        }
    }

    /** Moves the selected window's camera (a QvPlayerCore.PTZ_ direction), or stops it; commands reach it in order. */
    public void ptzControl(int command) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            subscribe(Observable.fromCallable(() -> {
                mModel.ptzControl(pc, command);
                return 0;
            }).subscribeOn(Schedulers.single()));
        }
    }

    /** Preset command 9 sets preset number presetPos here, 10 deletes it, 11 turns to it. */
    public void execPtzPresetCmd(byte cmd, int presetPos) {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null) {
            return;
        }
        String id = String.valueOf(presetPos);
        if (cmd == PRESET_SET) {
            QvDeviceSDK.getInstance().addPreset(pc.getCid(), pc.getChannelNo(), presetPos, this::done);
        } else if (cmd == PRESET_CLEAR) {
            QvDeviceSDK.getInstance().deletePreset(pc.getCid(), pc.getChannelNo(), presetPos, this::done);
        } else if (cmd == PRESET_GOTO) {
            mModel.setPreset(pc, new PTZPresetBean(pc.getCid(), id, id, null), this::done);
        }
    }

    /** Deletes these presets of this camera; the list is read anew. */
    public void deletePreset(QvPlayerCore pc, List<PTZPresetBean> presets) {
        mModel.deletePreset(pc, presets, code -> {
            done(code);
            getPresetList(pc);
        });
    }

    /** The presets of this camera, shown with their pictures. */
    public void getPresetList(QvPlayerCore pc) {
        mModel.getPresetList(pc, result -> {
            if (isViewAttached() && result.getCode() == 0) {
                mView.showPresets(result.getResult());
            }
        });
    }

    /** Turns this camera to the preset. */
    public void setPreset(QvPlayerCore pc, PTZPresetBean preset) {
        mModel.setPreset(pc, preset, this::done);
    }

    /** Adds the preset (with the picture of getPresetPhoto); the list is read anew. */
    public void addPreset(QvPlayerCore pc, PTZPresetBean preset) {
        mModel.addPreset(pc, preset, code -> {
            done(code);
            getPresetList(pc);
        });
    }

    /** The camera's picture now, for a preset about to be added; null when none could be taken. */
    public File getPresetPhoto(QvPlayerCore pc) {
        return mModel.getPresetPhoto(pc, "new");
    }

    /** Takes the preset's picture anew; the list is read anew. */
    public void updatePresetThumbnail(QvPlayerCore pc, PTZPresetBean preset) {
        mModel.getPresetPhoto(pc, preset.getPresetId());
        getPresetList(pc);
    }

    public void setPtzTourStart(int presetPos) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            mModel.setPtzTourStart(pc.getCid(), pc.getChannelNo(), presetPos, this::done);
        }
    }

    public void setPtzTourStop(int presetPos) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            mModel.setPtzTourStop(pc.getCid(), pc.getChannelNo(), presetPos, this::done);
        }
    }

    /** The smart light of the selected window's camera: 0 infrared, 1 full colour, 2 smart. */
    public void smartLightSwitch(int mode) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            subscribe(mModel.modifySmartLightMode(pc, pc.getChannelNo(), mode));
        }
    }

    /** The alarm outputs of the selected window's device. */
    public void getAlarmOutConfig(LoadListener<List<QvAlarmOut>> listener) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            mModel.getAlarmOutConfig(pc.getCid(), pc.getChannelNo(), listener);
        }
    }

    public void setAlarmOutConfig(QvAlarmOut alarmOut) {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            mModel.setAlarmOutConfig(pc.getCid(), pc.getChannelNo(), alarmOut, this::done);
        }
    }

    /** Sets the fish-eye mount and display mode of the selected window's camera. */
    public void setDeviceFisheyeState(String cid, int channelId, String mountMode, String fisheyeMode) {
        subscribe(mModel.setDeviceFisheyeState(cid, channelId, mountMode, fisheyeMode));
    }

    /** Reads the fish-eye state of the selected window's camera, then opens its menu (mounts and display modes). */
    public void queryDeviceFisheyeState(String cid) {
        getDisposable().add(mModel.queryDeviceFisheyeState(cid).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (isViewAttached()) {
                        mView.showFishEye(state);
                    }
                }, e -> done(code(e))));
    }

    /** The collect (favourite) button: the app keeps no favourites that it could add the channel to, so nothing happens. */
    public void collectSwitch() {
    }

    /** The face-recognition menu: its button is always hidden, so nothing opens. */
    public void faceMenuSwitch() {
    }

    /** The menus show the selected window's state again (after the window count changed). */
    public void restoreWindowNumSwitchMenu() {
        done(0);
    }

    private static String fileName(QvPlayerCore pc, String suffix) {
        return pc.getCid() + "_" + pc.getChannelNo() + "_"
                + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + suffix;
    }

    /** Saves the selected window's frame (of device cid) as a picture in the app's pictures folder. */
    public void snapshotSwitch(String cid, OnSnapshotListener listener) {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null || !cid.equals(pc.getCid())) {
            return;
        }
        File dir = QvBaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = fileName(pc, ".jpg");
        if (pc.snapShot(dir.getPath(), name) != 0) {
            done(-1);
            return;
        }
        listener.onSnapshot(new File(dir, name).getPath());
    }

    /** Starts the selected window's recording (of device cid) in the app's movies folder, or ends and saves it. */
    public void recordSwitch(String cid) {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null || !cid.equals(pc.getCid())) {
            return;
        }
        if (pc.isRecording()) {
            File file = pc.stopRecord();
            if (file != null && isViewAttached()) {
                mView.showMessage(QvBaseApp.getInstance().getString(R.string.play_saved, file.getName()));
            }
            done(file == null ? -1 : 0);
        } else {
            File dir = QvBaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            done(pc.startRecord(dir.getPath(), fileName(pc, ".avi")) != 0 ? -1 : 0);
        }
    }

    /** Opens the stream menu (main, sub, third) of the selected window, or closes it. */
    public void streamMenuSwitch() {
        if (isViewAttached()) {
            mView.showSecondMenu(BottomMenuPanel.MENU_TYPE_STREAM);
        }
    }

    /** Listening on the selected window on or off. */
    public void audioSwitch() {
        QvPlayerCore pc = getCurrentPc();
        if (pc != null) {
            done(pc.setAudio(!pc.isAudioOn()) != 0 ? -1 : 0);
        }
    }

    /** Reads the selected window's smart light, then opens its menu (auto, on, off), or closes it. */
    public void smartLightMenuSwitch() {
        QvPlayerCore pc = getCurrentPc();
        if (pc == null) {
            return;
        }
        getDisposable().add(mModel.querySmartLightMode(pc, pc.getChannelNo()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(light -> {
                    if (isViewAttached()) {
                        mView.showSmartLight(light.first, light.second);
                        mView.showSecondMenu(BottomMenuPanel.MENU_TYPE_SMART_LIGHT);
                    }
                }, e -> done(code(e))));
    }

    /** Lists the alarm outputs of the selected window's device, to set their modes. */
    public void alarmOutputSwitch() {
        getAlarmOutConfig(result -> {
            if (isViewAttached()) {
                mView.showAlarmOutputs(result.getCode(), result.getResult());
            }
        });
    }

    /** Every window's frame fills it (tile) or keeps its proportions (corridor). */
    public void corridorModeSwitch() {
        viewMode = viewMode == PlayViewMode.TILE_MODE ? PlayViewMode.EQUAL_PROPORTION_MODE : PlayViewMode.TILE_MODE;
        mModel.updatePlayViewMode(videoPlayer.getQvPcMap(), viewMode.ordinal());
        done(0);
    }

    public boolean isCorridorMode() {
        return viewMode == PlayViewMode.EQUAL_PROPORTION_MODE;
    }

    /** Opens the playback of the selected window's channel. */
    public void previewJumpPlaybackSwitchChannel() {
        QvPlayerCore pc = getCurrentPc();
        SubChannel channel = videoPlayer.getChannel(playWindow.getCurrentPosition());
        if (pc == null || channel == null || !isViewAttached()) {
            return;
        }
        Device device = videoPlayer.getDevice(playWindow.getCurrentPosition());
        if (device == null || !device.isVdpDevice()) {
            // a camera's channel in the main screen's playback section, a door station's in PlaybackActivity
            MainService main = RouterCenter.INSTANCE.navigationService("/main/Function");
            main.switchPlaybackFragment(Collections.singletonList(new ChannelCard(channel)), null, null);
            return;
        }
        RouterServiceVdp.INSTANCE.mPlayback(service -> {
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", pc.getCid());
            intent.putExtra("intent_device_channel_num", pc.getChannelNo());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startPlaybackActivity(QvBaseApp.getInstance(), intent);
        });
    }

    /** The player trades delay for smoothness (fluent) or the other way round (real time). */
    public void switchPlaybackMode(QvPlayerCore pc) {
        if (pc != null) {
            Integer current = previewStrategies.get(pc);
            int previewStrategy = current != null && current == 1 ? 0 : 1;
            previewStrategies.put(pc, previewStrategy);
            mModel.setPreviewStrategy(pc, previewStrategy);
        }
    }

    /** Reads the red-blue light, siren and fill light of the selected window's camera, then opens their menu. */
    public void alarmVoiceLightSwitch() {
        QvPlayerCore pc = getCurrentPc();
        SubChannel channel = videoPlayer.getChannel(playWindow.getCurrentPosition());
        if (pc == null || channel == null) {
            return;
        }
        getDisposable().add(Observable.fromCallable(() -> new int[]{pc.getLightAlarmState(2), pc.getLightAlarmState(3),
                        pc.getLightAlarmState(4)}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    channel.setRedAndBuleLightState(state[0]);
                    channel.setSirenState(state[1]);
                    channel.setFillLightMode(state[2]);
                    if (isViewAttached()) {
                        mView.showAlarmVoiceLight();
                    }
                }));
    }
}
