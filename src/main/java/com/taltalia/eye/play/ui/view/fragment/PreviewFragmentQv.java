package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewBinding;
import com.taltalia.eye.publico.base.BaseFragment;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Live preview: the given channels in a grid of 1, 4, 9 or 16 windows, one player per window. A window is
 * selected by a tap; the stream switch, snapshot, recording, sound, talk, PTZ, deterrents, fish-eye and door unlock
 * act on the selected window.
 */
public class PreviewFragmentQv extends BaseFragment<PlayFragmentPreviewBinding, IPresenter> {
    public static final int STREAM_MAIN = 0;
    public static final int STREAM_SUB = 1;
    public static final int LIGHT_RED_BLUE = 2;
    public static final int SIREN = 3;
    private static final int PTZ_STEP = 4;

    private final List<ChannelCard> channels = new ArrayList<>();
    private final List<QvPlayerCore> players = new ArrayList<>();
    private int windowNum = 4;
    private int selected;
    private final SparseBooleanArray deterrents = new SparseBooleanArray();
    private DeviceFishEyeSettingResp.Body.Content.Channel fisheyeState;

    public static PreviewFragmentQv newInstance(List<ChannelCard> channels) {
        PreviewFragmentQv fragment = new PreviewFragmentQv();
        fragment.channels.addAll(channels);
        fragment.windowNum = channels.size() <= 1 ? 1 : channels.size() <= 4 ? 4 : channels.size() <= 9 ? 9 : 16;
        return fragment;
    }

    /** Replaces what plays with these channels. */
    public void setChannels(List<ChannelCard> list) {
        stopAll();
        channels.clear();
        channels.addAll(list);
        selected = 0;
        if (binding != null) {
            showWindows();
        }
    }

    @Override
    protected PlayFragmentPreviewBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewBinding.inflate(inflater, container, false);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.playRgWindow.check(windowButton(windowNum));
        showWindows();
    }

    @Override
    public void setListener() {
        binding.playRgWindow.setOnCheckedChangeListener((group, checkedId) -> {
            int num = checkedId == R.id.play_rb_window_1 ? 1 : checkedId == R.id.play_rb_window_9 ? 9
                    : checkedId == R.id.play_rb_window_16 ? 16 : 4;
            if (num != windowNum) {
                windowNumChange(num);
            }
        });
        binding.playBtnStream.setOnClickListener(v -> {
            QvPlayerCore core = getSelectedPlayer();
            if (core != null) {
                streamSwitch(core.getStream() == STREAM_MAIN ? STREAM_SUB : STREAM_MAIN);
            }
        });
        binding.playBtnCapture.setOnClickListener(v -> snapshot());
        binding.playBtnRecord.setOnClickListener(v -> recordSwitch());
        binding.playBtnStopAll.setOnClickListener(v -> stopAll());
        binding.playBtnPlayAll.setOnClickListener(v -> playAll());
        binding.playBtnSound.setOnClickListener(v -> audioSwitch());
        binding.playBtnTalk.setOnClickListener(v -> talkSwitch());
        binding.playBtnLight.setOnClickListener(v -> deterrentSwitch(LIGHT_RED_BLUE));
        binding.playBtnSiren.setOnClickListener(v -> deterrentSwitch(SIREN));
        binding.playBtnPtzUp.setOnClickListener(v -> ptz(QvPlayerCore.PTZ_UP));
        binding.playBtnPtzDown.setOnClickListener(v -> ptz(QvPlayerCore.PTZ_DOWN));
        binding.playBtnPtzLeft.setOnClickListener(v -> ptz(QvPlayerCore.PTZ_LEFT));
        binding.playBtnPtzRight.setOnClickListener(v -> ptz(QvPlayerCore.PTZ_RIGHT));
        binding.playBtnFisheyeView.setOnClickListener(v -> fisheyeViewSwitch());
        binding.playBtnFisheyeMount.setOnClickListener(v -> fisheyeMountSwitch());
        binding.playBtnUnlock.setOnClickListener(v -> unlock(binding.playEtUnlock.getText().toString()));
    }

    @Override
    public void processLogic() {
        playAll();
    }

    private static int windowButton(int num) {
        return num == 1 ? R.id.play_rb_window_1 : num == 9 ? R.id.play_rb_window_9
                : num == 16 ? R.id.play_rb_window_16 : R.id.play_rb_window_4;
    }

    public int getWindowNum() {
        return windowNum;
    }

    /** Shows num windows; the channels beyond them stop. */
    public void windowNumChange(int num) {
        windowNum = num;
        if (selected >= num) {
            selected = 0;
        }
        for (int i = num; i < players.size(); i++) {
            players.get(i).stop();
        }
        showWindows();
        playAll();
    }

    /** Builds the grid: a window per position, holding the channel's player while there is one. */
    private void showWindows() {
        GridLayout grid = binding.playGlWindows;
        grid.removeAllViews();
        int columns = (int) Math.sqrt(windowNum);
        grid.setColumnCount(columns);
        for (int i = players.size(); i < channels.size(); i++) {
            ChannelCard card = channels.get(i);
            QvPlayerCore core = new QvPlayerCore();
            core.setCid(card.getCid());
            core.setChannelNo(card.getChannelNo());
            core.setOnPlayStateListener((c, state) -> showWindow(players.indexOf(c)));
            players.add(core);
        }
        for (int i = 0; i < windowNum; i++) {
            View window = LayoutInflater.from(getContext()).inflate(R.layout.play_item_window, grid, false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / columns, 1f),
                    GridLayout.spec(i % columns, 1f));
            params.width = 0;
            window.setLayoutParams(params);
            int position = i;
            window.setOnClickListener(v -> {
                selected = position;
                showWindows();
            });
            grid.addView(window);
            showWindow(i);
        }
        QvPlayerCore core = getSelectedPlayer();
        binding.playBtnStream.setEnabled(windowNum == 1 && core != null);
        binding.playBtnStream.setText(core != null && core.getStream() == STREAM_SUB ? R.string.play_stream_sub : R.string.play_stream_main);
        binding.playBtnRecord.setText(core != null && core.isRecording() ? R.string.play_record_stop : R.string.play_record);
        binding.playBtnSound.setText(core != null && core.isAudioOn() ? R.string.play_sound_off : R.string.play_sound);
        binding.playBtnTalk.setText(core != null && core.isTalking() ? R.string.play_talk_stop : R.string.play_talk);
    }

    private void showWindow(int position) {
        if (binding == null || position < 0 || position >= binding.playGlWindows.getChildCount()) {
            return;
        }
        View window = binding.playGlWindows.getChildAt(position);
        window.setSelected(position == selected);
        window.setAlpha(position == selected ? 1f : 0.85f);
        ImageView frame = window.findViewById(R.id.play_iv_frame);
        TextView label = window.findViewById(R.id.play_tv_window);
        if (position >= players.size()) {
            frame.setImageBitmap(null);
            label.setText("+");
            return;
        }
        QvPlayerCore core = players.get(position);
        frame.setImageBitmap(core.getFrame());
        int state = core.getPlayerState();
        String name = channels.get(position).getName();
        label.setText(state == QvPlayerCore.STATE_PLAYING ? name
                : state == QvPlayerCore.STATE_CONNECTING ? name + " " + getString(R.string.play_state_connecting)
                : state < 0 ? name + " " + getString(R.string.play_state_failed, state)
                : name + " " + getString(R.string.play_state_stopped));
    }

    /** The player of the selected window; null on an empty window. */
    public QvPlayerCore getSelectedPlayer() {
        return selected < players.size() ? players.get(selected) : null;
    }

    public List<QvPlayerCore> getPlayers() {
        return players;
    }

    /** Starts every shown window that does not play. */
    public void playAll() {
        for (int i = 0; i < Math.min(windowNum, players.size()); i++) {
            QvPlayerCore core = players.get(i);
            int state = core.getPlayerState();
            if (state != QvPlayerCore.STATE_PLAYING && state != QvPlayerCore.STATE_CONNECTING) {
                core.startPlay();
            }
        }
    }

    public void stopAll() {
        for (QvPlayerCore core : players) {
            if (core.isRecording()) {
                core.stopRecord();
            }
            core.stop();
        }
        if (binding != null) {
            showWindows();
        }
    }

    /** Runs a device command of the selected window on an io thread; a failure is shown, success runs onOk. */
    private void command(Callable<Integer> call, Runnable onOk) {
        Observable.fromCallable(call).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
                    if (ret != 0) {
                        showResult(ret);
                    } else if (onOk != null) {
                        onOk.run();
                    }
                    if (binding != null) {
                        showWindows();
                    }
                });
    }

    /** Switches the selected window's stream. */
    public void streamSwitch(int stream) {
        QvPlayerCore core = getSelectedPlayer();
        if (core != null) {
            command(() -> core.setStream(stream), null);
        }
    }

    /** Listening on the selected window on or off. */
    public void audioSwitch() {
        QvPlayerCore core = getSelectedPlayer();
        if (core != null && core.setAudio(!core.isAudioOn()) != 0) {
            showResult(-1);
        }
        showWindows();
    }

    /** Two-way talk with the selected window's device on or off. */
    public void talkSwitch() {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null) {
            return;
        }
        if (core.isTalking()) {
            command(core::stopTalk, null);
        } else {
            core.startSendTalkData(ret -> {
                if (ret != 0) {
                    showResult(ret);
                }
                if (binding != null) {
                    showWindows();
                }
            });
        }
    }

    /** Moves the selected window's camera one step that way. */
    public void ptz(int direction) {
        QvPlayerCore core = getSelectedPlayer();
        if (core != null) {
            command(() -> core.ptzControl(direction, PTZ_STEP), null);
        }
    }

    /** Switches the red-blue light or the siren of the selected window's camera; the siren waits while talking. */
    public void deterrentSwitch(int type) {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null || (type == SIREN && core.isTalking())) {
            return;
        }
        boolean on = !deterrents.get(type);
        command(() -> core.setLightAlarmState(type, on ? 0 : 1), () -> deterrents.put(type, on));
    }

    public boolean isDeterrentOn(int type) {
        return deterrents.get(type);
    }

    /** The selected window's fish-eye view: 1, 2, 4 panes, then 1 again. */
    public void fisheyeViewSwitch() {
        QvPlayerCore core = getSelectedPlayer();
        if (core != null) {
            core.setFisheyeViewMode(core.getFisheyeViewMode() == 4 ? 1 : core.getFisheyeViewMode() * 2);
            showWindows();
        }
    }

    /**
     * The next mount (ceiling, wall, desk) of the selected window's fish-eye camera, set on the device with the
     * display mode and the view's panes, then read back from it.
     */
    public void fisheyeMountSwitch() {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null) {
            return;
        }
        int mount = fisheyeState == null || fisheyeState.fishEye.mountMode == null ? 2 : fisheyeState.fishEye.mountMode.value % 3 + 1;
        QvDeviceSDK.getInstance().setDeviceFisheyeState(core.getCid(), mount, "0", String.valueOf(core.getFisheyeViewMode()), ret -> {
            if (ret != 0) {
                showResult(ret);
                return;
            }
            QvDeviceSDK.getInstance().queryDeviceFisheyeState(core.getCid(), result -> {
                if (result.getCode() != 0) {
                    showResult(result.getCode());
                    return;
                }
                fisheyeState = result.getResult();
                toast(getString(R.string.play_fisheye_state, fisheyeState.fishEye.mountMode.value, fisheyeState.fishEye.fisheyeMode.value));
            });
        });
    }

    /** The fish-eye state the device last reported; null before any. */
    public DeviceFishEyeSettingResp.Body.Content.Channel getFisheyeState() {
        return fisheyeState;
    }

    /** Opens the door of the selected window's device with this password. */
    public void unlock(String password) {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null) {
            return;
        }
        QvDeviceSDK.getInstance().deviceUnlock(core.getCid(), 1, core.getChannelNo(), password, ret -> {
            if (ret == 0) {
                toast(R.string.play_unlocked);
            } else {
                showResult(ret);
            }
        });
    }

    private static String fileName(QvPlayerCore core, String suffix) {
        return core.getCid() + "_" + core.getChannelNo() + "_"
                + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + suffix;
    }

    /** Saves the selected window's frame as a picture; the file, or null when nothing plays there. */
    public File snapshot() {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null) {
            return null;
        }
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = fileName(core, ".jpg");
        if (core.snapShot(dir.getPath(), name) != 0) {
            showResult(-1);
            return null;
        }
        File file = new File(dir, name);
        toast(getString(R.string.play_saved, file.getName()));
        return file;
    }

    /** Starts or ends the selected window's recording; the file when one ends. */
    public File recordSwitch() {
        QvPlayerCore core = getSelectedPlayer();
        if (core == null) {
            return null;
        }
        File file = null;
        if (core.isRecording()) {
            file = core.stopRecord();
            if (file != null) {
                toast(getString(R.string.play_saved, file.getName()));
            }
        } else if (core.startRecord(requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath(),
                fileName(core, ".avi")) != 0) {
            showResult(-1);
        }
        showWindows();
        return file;
    }

    @Override
    public void onDestroyView() {
        stopAll();
        super.onDestroyView();
    }
}
