package com.taltalia.eye.play.ui.view.fragment;

import android.os.Bundle;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.databinding.PlayFragmentPreviewBinding;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.adapter.AlarmOutputAdapter;
import com.taltalia.eye.play.ui.adapter.PTZPresetRecyclerViewAdapter;
import com.taltalia.eye.play.ui.adapter.PlayAdapter;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.dialog.SelectChannelDialog;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Live preview: the given channels in pages of 1, 4, 9 or 16 windows (PlayCellLayout cells that PlayAdapter lays
 * out in a PagedDragDropGrid), one player per window. A window is
 * selected by a tap; BottomMenuPanel's menus act on the selected window, the PTZ wheel and the preset list with them.
 */
public class PreviewFragmentQv extends PlayWindowBaseFragmentQv<PlayFragmentPreviewBinding, PreviewPresenterQv>
        implements PreviewContractQv.View, OnPagedGridLayoutLoadListener {
    private final List<ChannelCard> channels = new ArrayList<>();
    private int windowNum = 4;
    private PlayAdapter playAdapter;
    private final List<PTZPresetBean> presets = new ArrayList<>();
    private PTZPresetRecyclerViewAdapter presetAdapter;
    private final BottomMenuPanel bottomMenu = new BottomMenuPanel();
    private int secondMenu = BottomMenuPanel.MENU_TYPE_WINDOW;
    private SimpleOperationListener operationListener;
    private RelativeLayout bottomLayout, functionLayout;
    private LinearLayout directionLayout, windowLayout;
    private VerticalMenuLayout verticalMenu;

    public static PreviewFragmentQv newInstance(List<ChannelCard> channels) {
        PreviewFragmentQv fragment = new PreviewFragmentQv();
        fragment.channels.addAll(channels);
        fragment.windowNum = channels.size() <= 1 ? 1 : channels.size() <= 4 ? 4 : channels.size() <= 9 ? 9 : 16;
        return fragment;
    }

    /** Replaces what plays with these channels; they start playing. */
    public void setChannels(List<ChannelCard> list) {
        channels.clear();
        channels.addAll(list);
        if (mPresenter != null) {
            mPresenter.setChannels(channels);
        }
    }

    @Override
    protected PlayFragmentPreviewBinding getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return PlayFragmentPreviewBinding.inflate(inflater, container, false);
    }

    @Override
    public PreviewPresenterQv createPresenter() {
        return new PreviewPresenterQv(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPresenter.getPlayWindow().setWindowNum(windowNum);
        mPresenter.getPlayWindow().setPagedDragDropGrid(binding.playGridWindows);
        presetAdapter = new PTZPresetRecyclerViewAdapter(presets);
        binding.playRvPresets.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.playRvPresets.setAdapter(presetAdapter);
        getChildFragmentManager().beginTransaction().replace(R.id.play_fl_bottom_menu, bottomMenu).commit();
        binding.playGridWindows.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            Constants.gridBottomPos = at[1] + v.getHeight();
        });
    }

    /** An empty window asks for a channel: the main screen's device list offers them. */
    @Override
    public void selectSingleChannel(int position) {
        mPresenter.select(position);
    }

    @Override
    public void refreshWindows() {
        if (binding != null) {
            showWindows();
        }
    }

    @Override
    public void setListener() {
        binding.playWheelPtz.setListener(new CircleWheelView.CircleClickListener() {
            @Override
            public void onUpClick() {
                ptz(QvPlayerCore.PTZ_UP);
            }

            @Override
            public void onDownClick() {
                ptz(QvPlayerCore.PTZ_DOWN);
            }

            @Override
            public void onLeftClick() {
                ptz(QvPlayerCore.PTZ_LEFT);
            }

            @Override
            public void onRightClick() {
                ptz(QvPlayerCore.PTZ_RIGHT);
            }

            @Override
            public void onActionUp() {
                ptz(QvPlayerCore.PTZ_STOP);
            }
        });
        binding.playBtnPresetDelete.setOnClickListener(v -> {
            if (presetAdapter.getShowMode() == Mode.Edit && getSelectedPlayer() != null) {
                mPresenter.deletePreset(getSelectedPlayer(), new ArrayList<>(presetAdapter.getSelectedBean()));
                presetAdapter.setShowMode(Mode.Normal);
            }
        });
        presetAdapter.setClickListener(new PTZPresetRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(PTZPresetBean bean) {
                mPresenter.execPtzPresetCmd((byte) 11, Integer.parseInt(bean.getPresetId()));
            }

            @Override
            public void onLongClick(PTZPresetBean bean) {
                presetAdapter.setShowMode(Mode.Edit);
            }
        });
    }

    @Override
    public void processLogic() {
        mPresenter.setChannels(channels);
    }

    /** A tap on a menu: the preview's menus stay shown, so there is no hiding to put off. */
    public void refreshDelay() {
    }

    public int getWindowNum() {
        return mPresenter == null ? windowNum : mPresenter.getPlayWindow().getWindowNum();
    }

    /** Shows num windows a page, on the page of the selected window; the channels off that page stop. */
    public void windowNumChange(int num) {
        mPresenter.windowNumChangeSwitch(num);
    }

    /** The pages of windows: enough for every channel, one at least. */
    private int pageCount() {
        return Math.max(1, (mPresenter.getVideoPlayer().getQvPcMap().size() + getWindowNum() - 1) / getWindowNum());
    }

    /** Lays the windows out anew through PlayAdapter, on the page of the selected window. */
    private void showWindows() {
        PagedDragDropGrid grid = binding.playGridWindows;
        grid.removeAllViews();
        if (playAdapter == null) {
            playAdapter = new PlayAdapter(requireContext(), this, mPresenter.getPlayWindow(), mPresenter.getVideoPlayer(),
                    this, true, pageCount());
            grid.setAdapter(playAdapter);
        } else {
            playAdapter.notifyDataSetChange(true, pageCount());
            grid.notifyDataSetChanged();
        }
        grid.scrollToPage(mPresenter.getPlayWindow().getCurrentPage());
        QvPlayerCore core = getSelectedPlayer();
        bottomMenu.cId = core == null ? "" : core.getCid();
        if (verticalMenu != null) {
            verticalMenu.refreshWndNum(getWindowNum());
            verticalMenu.getOperationListener().operateCloseOrPlay(!mPresenter.getPlayWindow().isAllStop());
            if (core != null) {
                verticalMenu.refreshSecondMenuStream(core.getStream());
            }
        }
        if (operationListener != null) {
            bottomMenu.refreshWndNum(getWindowNum());
            operationListener.operateCloseOrPlay(!mPresenter.getPlayWindow().isAllStop());
            operationListener.operateRecord(core != null && core.isRecording());
            operationListener.operateSound(core != null && core.isAudioOn());
            operationListener.operateMic(core != null && core.isTalking());
            operationListener.operateCorridorMode(mPresenter.isCorridorMode());
            if (core != null) {
                operationListener.operateStreamType(core.getStream());
            }
        }
    }

    /** The presets shown with their pictures: a tap turns the camera there, a long press selects some to delete. */
    @Override
    public void showPresets(List<PTZPresetBean> list) {
        binding.getRoot().post(() -> {
            presets.clear();
            presets.addAll(list);
            presetAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onStartLoadPagedGrid(int windowNum) {
    }

    /** The cells are laid out: each selects its window on a tap and shows its player's frame and state. */
    @Override
    public void onCompleteLoadPagedGrid(boolean isPlay) {
        for (int position = 0; position < binding.playGridWindows.getChildCount(); position++) {
            showWindow(position);
        }
    }

    private void showWindow(int position) {
        PlayCellLayout cell = PlayWindowHelper.getPlayCell(position, mPresenter.getPlayWindow());
        cell.setOnClickListener(v -> mPresenter.select(position));
        QvPlayerCore core = mPresenter.getVideoPlayer().getQvPc(position);
        if (core == null) {
            return;
        }
        ImageView frame = new ImageView(getContext());
        cell.addIvPlayView(frame);
        PlayWindowHelper.setIvPlayView(position, mPresenter.getPlayWindow()).setImageBitmap(core.getFrame());
        TextView label = cell.findViewById(R.id.play_tv_window);
        int state = core.getPlayerState();
        String name = channels.get(position).getName();
        label.setText(state == QvPlayerCore.STATE_PLAYING ? name
                : state == QvPlayerCore.STATE_CONNECTING ? name + " " + getString(R.string.play_state_connecting)
                : state < 0 ? name + " " + getString(R.string.play_state_failed, state)
                : name + " " + getString(R.string.play_state_stopped));
    }

    /** The player of the selected window; null on an empty window. */
    public QvPlayerCore getSelectedPlayer() {
        return mPresenter.getCurrentPc();
    }

    public List<QvPlayerCore> getPlayers() {
        return mPresenter.getPlayers();
    }

    public void stopAll() {
        mPresenter.allStopSwitch(true, false);
    }

    /** The alarm outputs of the selected window's device, listed with their modes; a mode chosen is set on it. */
    @Override
    public void showAlarmOutputs(int code, List<QvAlarmOut> outs) {
        binding.getRoot().post(() -> {
            if (code != 0 || outs == null) {
                showResult(code);
                return;
            }
            ListView list = new ListView(requireContext());
            list.setAdapter(new AlarmOutputAdapter(outs, requireContext(), new SimpleOperationListener() {
                @Override
                public void operateSetAlarmOutMode(QvAlarmOut alarmOut) {
                    mPresenter.setAlarmOutConfig(alarmOut);
                }
            }));
            new AlertDialog.Builder(requireContext()).setTitle(R.string.play_alarm_out).setView(list).show();
        });
    }

    /** Moves the selected window's camera that way (a QvPlayerCore.PTZ_ direction), or stops it. */
    public void ptz(int direction) {
        mPresenter.ptzControl(direction);
    }

    public QvPlayerCore getCurrentPc() {
        return mPresenter.getCurrentPc();
    }

    public VideoPlayer getVideoPlayer() {
        return mPresenter.getVideoPlayer();
    }

    /** Zoom, focus or iris of the selected window's camera while its + or - button is held; released, it stops. */
    public void executeCommand(View view, boolean isStop) {
        int id = view.getId();
        int command = id == R.id.add_focal_length ? QvPlayerCore.PTZ_ZOOM_IN : id == R.id.reduce_focal_length ? QvPlayerCore.PTZ_ZOOM_OUT
                : id == R.id.add_focus ? QvPlayerCore.PTZ_FOCUS_NEAR : id == R.id.reduce_focus ? QvPlayerCore.PTZ_FOCUS_FAR
                : id == R.id.add_aperture ? QvPlayerCore.PTZ_IRIS_OPEN : QvPlayerCore.PTZ_IRIS_CLOSE;
        ptz(isStop ? QvPlayerCore.PTZ_STOP : command);
    }

    /**
     * Select channel: the chooser of the devices and their channels. A channel picked plays in the selected window, or
     * its window is selected where it plays already; a device's quick play plays all its channels.
     */
    public void jumpToSelectChannelView(ChoiceMode mode) {
        new SelectChannelDialog(requireContext(), mPresenter.getPlayWindow(), mPresenter.getVideoPlayer(),
                new SelectChannelDialog.OnSelectListener() {
                    @Override
                    public void onChannel(SubChannel channel) {
                        int position = mPresenter.getPlayWindow().getCurrentPosition();
                        for (int i = 0; i < channels.size(); i++) {
                            if (channels.get(i).getCid().equals(channel.getCid()) && channels.get(i).getChannelNo() == channel.getId()) {
                                mPresenter.select(i);
                                return;
                            }
                        }
                        if (position < channels.size()) {
                            channels.set(position, new ChannelCard(channel));
                        } else {
                            position = channels.size();
                            channels.add(new ChannelCard(channel));
                        }
                        mPresenter.setChannels(channels);
                        mPresenter.select(position);
                    }

                    @Override
                    public void onDevice(Device device) {
                        List<ChannelCard> cards = new ArrayList<>();
                        for (Channel channel : device.getChannelList()) {
                            cards.add(new ChannelCard(channel));
                        }
                        setChannels(cards);
                    }
                }).show();
    }

    public void setBottomLayout(RelativeLayout layout) {
        bottomLayout = layout;
    }

    public void setDirectionLayout(LinearLayout layout) {
        directionLayout = layout;
    }

    public void setFunctionLayout(RelativeLayout layout) {
        functionLayout = layout;
    }

    public void setWindowLayout(LinearLayout layout) {
        windowLayout = layout;
    }

    /** The bottom menu is told of the selected window's state through this listener. */
    public void setOperationListener(SimpleOperationListener listener) {
        operationListener = listener;
    }

    public SimpleOperationListener getBottomMenuOperateListener() {
        return operationListener;
    }

    /** The screen turned by hand to landscape stays so: it no longer follows the sensor. */
    public void setOrientationDisable() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void setRedBlueLightStatus(HashMap<Integer, Integer> status) {
        if (operationListener != null) {
            operationListener.enableRedBlueLight(status);
        }
    }

    /** The screen turned: the windows are laid out anew. */
    public void setRefreshScreen(boolean refresh) {
        if (refresh && binding != null) {
            showWindows();
        }
    }

    /** Shows a snapshot just saved. */
    public void showPicDialog(String picPath, DialogInterface.OnClickListener listener) {
        ImageView picture = new ImageView(requireContext());
        picture.setImageBitmap(BitmapFactory.decodeFile(picPath));
        new AlertDialog.Builder(requireContext()).setTitle(getString(R.string.play_saved, new java.io.File(picPath).getName()))
                .setView(picture).setPositiveButton(android.R.string.ok, listener).show();
    }

    @Override
    public void showSecondMenu(int type) {
        secondMenu = secondMenu == type ? BottomMenuPanel.MENU_TYPE_WINDOW : type;
        if (verticalMenu != null && verticalMenu.getVisibility() == View.VISIBLE) {
            verticalMenu.showSecondMenuView(secondMenu);
        } else {
            bottomMenu.showSecondMenuView(secondMenu);
        }
    }

    /**
     * The phone turned: in landscape the second-level menus (window count, stream, PTZ, light) stand in the
     * vertical menu beside the windows instead of under the bottom menu's strip; in portrait they return there.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (verticalMenu == null) {
                verticalMenu = (VerticalMenuLayout) ((ViewStub) binding.getRoot().findViewById(R.id.play_vs_vertical_menu)).inflate();
                verticalMenu.attachFragment(this);
            }
            verticalMenu.refreshWndNum(getWindowNum());
            verticalMenu.setVisibility(View.VISIBLE);
            windowLayout.setVisibility(View.GONE);
            directionLayout.setVisibility(View.GONE);
            verticalMenu.showSecondMenuView(secondMenu);
        } else if (verticalMenu != null) {
            verticalMenu.setVisibility(View.GONE);
            bottomMenu.showSecondMenuView(secondMenu);
        }
    }

    /** Opened with the phone in landscape: the vertical menu stands beside the windows from the start. */
    @Override
    public void onStart() {
        super.onStart();
        if (verticalMenu == null && windowLayout != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onConfigurationChanged(getResources().getConfiguration());
        }
    }

    @Override
    public BottomMenuPanel getBottomMenu() {
        return bottomMenu;
    }

    @Override
    public void setPtz(int direction) {
        ptz(direction);
    }

    @Override
    public void showSmartLight(int mode, boolean[] enable) {
        bottomMenu.refreshSecondMenuLight(mode, enable);
        if (verticalMenu != null) {
            verticalMenu.refreshSecondMenuLight(mode, enable);
        }
        if (operationListener != null) {
            operationListener.operateLight(mode);
        }
    }

    @Override
    public void showFishEye(DeviceFishEyeSettingResp.Body.Content.Channel state) {
        operationListener.showFishEyeView(state);
    }

    @Override
    public void showAlarmVoiceLight() {
        bottomMenu.showalarmVoiceLightSwitchView();
    }

    /** Leaves the PTZ mode when it is not to be shown. */
    public void showPtzModeSwitchView(boolean show) {
        if (!show && mPresenter.getPlayWindow().isPtzMode()) {
            mPresenter.ptzModeSwitch();
        }
        showPtzSwitchView(show);
    }

    @Override
    public void showPtzSwitchView(boolean show) {
        binding.playWheelPtz.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The presets with their pictures, and the button that deletes those selected, are shown, or hidden. */
    public void switchPtzModeView() {
        int visibility = binding.playRvPresets.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.playRvPresets.setVisibility(visibility);
        binding.playBtnPresetDelete.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        stopAll();
        super.onDestroyView();
        playAdapter = null;
        verticalMenu = null;
    }
}
