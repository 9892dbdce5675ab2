/*
 * Implements the bottom control bar of the video preview screen. It inflates the menu, wires its
 * buttons, and sends most user actions to the parent PreviewFragmentQv and its presenter; the
 * presenter pushes state back through the SimpleOperationListener built in onCreateView. One
 * PopupWindow field is rebuilt for every sub-panel: PTZ zoom, focus and aperture, presets, tours,
 * light and siren, and fish-eye modes. Calls must come in order: initView before addListener, and
 * showFishEyeView must store fishEyeData before the fish-eye popup is built. presetPos, popView
 * and the toggle flags are shared between the click handlers and the popup builders.
 */
package com.taltalia.eye.play.ui.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.FishEyeBean;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.helper.PlayWindowHelper;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.publico.widget.PresetPicker;
import com.taltalia.eye.play.ui.adapter.FishEyeSupportTypeAdapter;
import com.taltalia.eye.play.ui.contract.BottomMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.StreamTypeChange;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.listener.OnMenuScrollListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ClickViewUtil;
import com.taltalia.eye.publico.util.ConvertUtils;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.MenuScrollPanel;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as the click, touch, global-layout, menu-scroll and preset-picker listener,
 * so each callback below tells its sources apart by view id or by the layout it was built for. The
 * fragment must be nested in a PreviewFragmentQv, because getParent casts getParentFragment to
 * that type.
 */
public class BottomMenuPanel extends Fragment implements BottomMenuContract.View, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, View.OnTouchListener, OnMenuScrollListener, PresetNumberPicker.OnScrollListener {

    @Deprecated
    private boolean isAllPlay = false;
    public ImageView ivStream, ivLight, ivAlarmOutput,ivRealTimeOrFluent, ivCorridor;
    public ImageView menuClose;
    public ImageView ivPreviewFisheyeMountMode1, ivPreviewFisheyeMountMode2, ivPreviewFisheyeMountMode3;
    public ImageView ivRedBlueLight, ivAlarmVoice,menuFishEye;
    /**
     * Local mirror of the red-blue or fill-light switch. A click flips it before the command is
     * sent, and enableRedBlueLight overwrites it from device status, where a status of 0 counts as
     * on.
     */
    private boolean isOpenLight;
    /**
     * Local mirror of the siren switch. Clicks flip it, except while talking, and
     * enableRedBlueLight overwrites it when key 3 is present in the status map.
     */
    private boolean isOpenAlarmVoice;
    public static int lastWndNum = 4;
    /**
     * These values pick which second-level row showSecondMenuView shows.
     * MENU_TYPE_ALARM_LIGHT_VOICE matches none of its four visibility checks, so passing it hides
     * all four rows.
     */
    public static final int MENU_TYPE_WINDOW = 0;
    public static final int MENU_TYPE_STREAM = 1;            // 码流
    public static final int MENU_TYPE_PTZ = 2;               // 云台
    public static final int MENU_TYPE_SMART_LIGHT = 3;       // 灯光
    public static final int MENU_TYPE_ALARM_LIGHT_VOICE = 4;//光声报警和灯光

    /**
     * Item count that measureChild uses to split the screen width in landscape. It becomes 12 when
     * AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM adds the bottom PTZ button.
     */
    private static final int MENU_ITEM_DEFAULT_COUNT = 11;
    private static final int PTZ_CMD_DELETE_PRESET = 9;
    private static final int PTZ_CMD_GOTO_PRESET = 39;
    private static final int PTZ_CMD_SET_PRESET = 8;

    /**
     * The IntDef lets lint reject arguments to showSecondMenuView other than the five constants
     * above. With source retention it has no runtime cost.
     */
    @IntDef({MENU_TYPE_WINDOW, MENU_TYPE_STREAM, MENU_TYPE_PTZ, MENU_TYPE_SMART_LIGHT, MENU_TYPE_ALARM_LIGHT_VOICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuType {
    }

    private View mView;
    private View secondMenu;
    private RadioGroup rgStreamGroup;
    private LinearLayout llStreamGroup, windowGroup ,llMenuSecondLight;
    private RadioButton rbOne, rbFour, rbNine, rbSixteen, rbMainStream, rbSubStream, rbThirdStream;
    private MenuScrollPanel hsView;
    private Button tvAllPlay, tvAllStop, btnPresetSet, btnPresetDele, btnPresetGoto, btnPresetCall, btnPresetStop;
    private ImageView ivCapture, ivPtz, ivCollect, ivPlayBack, ivSelectChannel;
    public ImageView ivRecord, ivMic, ivSound, ivScreenRotate;
    private ImageView ivFaceRecognition;
    private RelativeLayout functionLayout;

    private CheckBox ivFocalLength;
    private CheckBox ivNearfocus;
    private CheckBox ivAperture;
    private CheckBox ivPreset;
    private CheckBox ivTour;
    private CheckBox ivPtzView;
    private CheckBox ivMore;
    private ImageView ivAdd;
    private ImageView ivAddFocal;
    private ImageView ivReduceFocal, ivAddFocus, ivReduceFocus, ivAddAperture, ivReduceAperture;
    private CheckBox ivNewFocalLength, ivNewAperture, ivNewNearfocus;
    private ImageView ivReduce;
    private ImageView leftPull, rightPull;

    LinearLayout llCloudGroup, llFocalLength, llAperture, llNearfocus;

    /**
     * Root of the most recently inflated popup. The iv_focall_length, iv_perture and iv_nearfocus
     * clicks look up their rows in it, so it must belong to the PTZ controller layout when they
     * fire.
     */
    View popView;
    /**
     * The only popup handle. initPopupWindow replaces it on every call, so anything that dismisses
     * or configures the popup acts on the latest one.
     */
    private PopupWindow mPopWindow;
    private RadioGroup rgWindow;
    private SimpleOperationListener operationListener;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private int currentStream = 0;
    /**
     * Device id used for capture, record, PTZ keys and fish-eye requests. It is public and is not
     * assigned anywhere in this class, so a caller must set it before those actions can find a
     * device.
     */
    public String cId = "";
    private boolean screenRotate = false;

    /**
     * Pixel value of 10dp, set in onCreateView. onScroll uses it as the margin at each scroll edge
     * when deciding which pull arrow to show.
     */
    private int PADDING_10; // 10dp

    private PresetPicker presetPicker;
    /**
     * Preset or tour number sent by the preset and tour buttons. Only onScrollCompleted updates
     * it, so pressing a button before the picker finishes a scroll sends 0.
     */
    private int presetPos = 0;
    /**
     * Visible width of the horizontal menu, captured once in onGlobalLayout. It stays 0 until the
     * first layout pass.
     */
    private int hsWidth;// 滑动的宽度
    /**
     * Full width of the scrollable content. onCreateView reads it from the measured width, and
     * onGlobalLayout replaces it with the laid-out width.
     */
    private int contentWidth;
    private ViewTreeObserver vto;
    private PreviewPresenterQv parentPresenter;
    private PreviewFragmentQv parentFragment;
    private RadioButton rbAutoLight, rbOpenLight, rbCloseLight;
    private RadioGroup rgLightGroup;
    /**
     * The adapter and the list are reused across fish-eye popups. switchFishEyeModel clears the
     * list and refills it each time the popup is built.
     */
    private FishEyeSupportTypeAdapter fishEyeBeanAdapter = new FishEyeSupportTypeAdapter();
    private List<FishEyeBean> fishEyeBeanList = new ArrayList<>();
    /**
     * Fish-eye settings for the current channel, stored by showFishEyeView. switchFishEyeModel and
     * the mount-mode clicks dereference it and the mount-mode clicks change it in place, so it
     * must be set before the fish-eye popup exists.
     */
    private DeviceFishEyeSettingResp.Body.Content.Channel fishEyeData;
    private RecyclerView rvFishView;



    /**
     * Lazily caches the parent fragment cast to PreviewFragmentQv. It returns null when the
     * fragment is not nested, and later calls retry the lookup until one succeeds.
     */
    private PreviewFragmentQv getParent() {
        PreviewFragmentQv parent = parentFragment;
        if (parent == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }

        return parentFragment;
    }

    /**
     * Lazily caches the parent's presenter. It relies on getParent() returning non-null on the
     * first call, and once cached the presenter is never looked up again.
     */
    private PreviewPresenterQv getParentP() {
        PreviewPresenterQv parent = parentPresenter;
        if (parent == null) {
            parentPresenter = getParent().getP();
        }
        return parentPresenter;
    }

    /**
     * Must run after initView, because it attaches listeners to views that initView looked up.
     * rbFour is checked before the group listener is attached, so the default four-window choice
     * does not trigger windowNumChangeSwitch.
     */
    private void addListener() {
        rbOne = mView.findViewById(R.id.bt_one);
        rbFour = mView.findViewById(R.id.bt_four);
        rbFour.setChecked(true);
        rbNine = mView.findViewById(R.id.bt_nine);
        rbSixteen = mView.findViewById(R.id.bt_sixteen);
        rgWindow = mView.findViewById(R.id.window_group);
        rgWindow.setOnCheckedChangeListener(windowNumChangeListener);
        tvAllPlay.setOnClickListener(this);
        tvAllStop.setOnClickListener(this);
        hsView.setScrollListener(this);
        ivCapture.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivMic.setOnClickListener(this);
        ivScreenRotate.setOnClickListener(this);
        menuLightVoice.setOnClickListener(this);
        ivSound.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        ivStream.setOnClickListener(this);
        ivAlarmOutput.setOnClickListener(this);
        ivRealTimeOrFluent.setOnClickListener(this);
        ivCorridor.setOnClickListener(this);
        if (getParent() == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }
        // On the first call from onCreateView, operationListener is still null here. onCreateView
        // builds the real listener afterwards and registers it again.
        getParent().setOperationListener(operationListener);
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    /**
     * Builds, but does not show, a popup for one of several layouts. It inflates a fresh popView,
     * binds that layout's views and listeners, dismisses any previous popup, and creates a new
     * PopupWindow whose width depends on the layout. showPopupWindow and showPopupWindow1 display
     * the result.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    private void initPopupWindow(int layoutId) {
        // With no root, the layout's own root parameters are ignored. The PopupWindow constructor
        // below supplies the width and height instead.
        popView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        // The three single-purpose panels, zoom, focus and aperture, only bind ivAdd and ivReduce.
        // The shared block after the chain attaches press-and-hold touch handling to them.
        if (layoutId == R.layout.play_pop_focus_length) {  // 焦距
            ivAdd = popView.findViewById(R.id.add_focal_length);
            ivReduce = popView.findViewById(R.id.reduce_focal_length);
        } else if (layoutId == R.layout.play_pop_ptz_controller) {  //  云台
            llFocalLength = popView.findViewById(R.id.ll_focal_length);
            llAperture = popView.findViewById(R.id.ll_aperture);
            llNearfocus = popView.findViewById(R.id.ll_focus);

            ivAddFocal = popView.findViewById(R.id.add_focal_length);
            ivReduceFocal = popView.findViewById(R.id.reduce_focal_length);

            ivAddFocus = popView.findViewById(R.id.add_focus);
            ivReduceFocus = popView.findViewById(R.id.reduce_focus);

            ivAddAperture = popView.findViewById(R.id.add_aperture);
            ivReduceAperture = popView.findViewById(R.id.reduce_aperture);

            ivNewFocalLength = popView.findViewById(R.id.iv_focall_length);
            // The combined PTZ panel opens on the zoom row. The tab clicks in onClick switch rows
            // by toggling visibility of llFocalLength, llAperture and llNearfocus.
            ivNewFocalLength.setChecked(true);
            ivNewAperture = popView.findViewById(R.id.iv_perture);
            ivNewNearfocus = popView.findViewById(R.id.iv_nearfocus);

            ivNewFocalLength.setOnClickListener(this);
            ivNewNearfocus.setOnClickListener(this);
            ivNewAperture.setOnClickListener(this);

            // Touch listeners, not click listeners, route these buttons to onTouch. onTouch
            // reports both the press and the release to the parent's executeCommand.
            ivAddFocal.setOnTouchListener(this);
            ivReduceFocal.setOnTouchListener(this);
            ivAddFocus.setOnTouchListener(this);
            ivReduceFocus.setOnTouchListener(this);
            ivAddAperture.setOnTouchListener(this);
            ivReduceAperture.setOnTouchListener(this);
        } else if (layoutId == R.layout.play_pop_nearfocus) {    // 聚焦
            ivAdd = popView.findViewById(R.id.add_focus);
            ivReduce = popView.findViewById(R.id.reduce_focus);
        } else if (layoutId == R.layout.play_pop_aperture) {     // 光圈
            ivAdd = popView.findViewById(R.id.add_aperture);
            ivReduce = popView.findViewById(R.id.reduce_aperture);
        } else if (layoutId == R.layout.play_pop_preset) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            presetPicker.setPresetMaxNumber();
            btnPresetDele = popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = popView.findViewById(R.id.btn_presetGoto);
        } else if (layoutId == R.layout.play_pop_tour) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            presetPicker.setTourMaxNumber();
            btnPresetCall = popView.findViewById(R.id.btn_presetCall);
            btnPresetStop = popView.findViewById(R.id.btn_presetStop);
        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu) {
            // The current play-window position selects both the player core and the channel. Both
            // can be null when that window has nothing loaded.
            int playWcurrentPosition = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore pc = getParentP().getVideoPlayer().getQvPc(playWcurrentPosition);
            SubChannel channel = getParentP().getVideoPlayer().getChannel(playWcurrentPosition);

            ivAlarmVoice = popView.findViewById(R.id.iv_alarm_voice);
            ivRedBlueLight = popView.findViewById(R.id.iv_red_blue_light);
            menuClose = popView.findViewById(R.id.menu_close);
            if (channel != null){
                // The light button is shown when exactly one of the red-blue state and the
                // fill-light mode equals 3, the value the status handler below treats as absent.
                // Example: red-blue 1 and fill 3 shows it for the red-blue light; both 3, or
                // neither 3, hides it.
                if(channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3){//抑制频闪，显示红蓝灯
                    ivRedBlueLight.setVisibility(View.VISIBLE);
                }else if(channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3){//红蓝灯，显示抑制频闪
                    ivRedBlueLight.setVisibility(View.VISIBLE);
                }else{
                    ivRedBlueLight.setVisibility(View.GONE);
                }
                //声警
                if (channel.getSirenState() != 3) {
                    ivAlarmVoice.setVisibility(View.VISIBLE);
                }else{
                    ivAlarmVoice.setVisibility(View.GONE);
                }
            }

            menuClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });

            // Flips isOpenLight, then sends setLightAlarmState(key, 0) to switch on or (key, 1) to
            // switch off. The key is 2 when the red-blue light is the present one and 4 when the
            // fill light is. The command goes to the parent's current player core, not to the pc
            // captured above.
            ivRedBlueLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpenLight = !isOpenLight;
                    //红蓝灯
                    if (channel != null ){
                        if(isOpenLight){
                            if(channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3){//抑制频闪，显示红蓝灯
                                getParent().getCurrentPc().setLightAlarmState(2,0);
                            }else if(channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3){//红蓝灯，显示抑制频闪
                                getParent().getCurrentPc().setLightAlarmState(4,0);
                            }
                        }else{
                            if(channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3){//抑制频闪，显示红蓝灯
                                getParent().getCurrentPc().setLightAlarmState(2,1);
                            }else if(channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3){//红蓝灯，显示抑制频闪
                                getParent().getCurrentPc().setLightAlarmState(4,1);
                            }
                        }
                    }
                }
            });

            // Does nothing without a current player core, or while the core is talking. Otherwise
            // it flips isOpenAlarmVoice and sends key 3 with 0 for on or 1 for off.
            ivAlarmVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParent() == null || getParent().getP() == null || getParent().getP().getCurrentPc() == null) {
                        return;
                    }

                    if (getParent().getP().getCurrentPc().isTalking()) {
                        return;
                    }
                    isOpenAlarmVoice = !isOpenAlarmVoice;
                    if (isOpenAlarmVoice) {
                        getParent().getCurrentPc().setLightAlarmState(3, 0);
                    } else {
                        getParent().getCurrentPc().setLightAlarmState(3, 1);
                    }
                }
            });

            // Hands the channel's current values for keys 2, 3 and 4 to the parent, and only when
            // both a player core and a channel exist for the window.
            if (pc != null && channel != null) {
                // 2: 红蓝灯, 3: 声警, 4: 补光模式
                HashMap<Integer, Integer> lightsStatus = new HashMap<Integer, Integer>();
                lightsStatus.put(2, channel.getRedAndBuleLightState());
                lightsStatus.put(3, channel.getSirenState());
                lightsStatus.put(4, channel.getFillLightMode());

                getParent().setRedBlueLightStatus(lightsStatus);
            }
        } else if (layoutId == R.layout.play_preview_view_fish_eye_menu) {
            ivPreviewFisheyeMountMode1 = popView.findViewById(R.id.iv_preview_fisheye_mount_mode1);
            ivPreviewFisheyeMountMode2 = popView.findViewById(R.id.iv_preview_fisheye_mount_mode2);
            ivPreviewFisheyeMountMode3 = popView.findViewById(R.id.iv_preview_fisheye_mount_mode3);
            rvFishView = popView.findViewById(R.id.rv_fish_view);
            menuClose = popView.findViewById(R.id.menu_close);

            menuClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });

            // Needs fishEyeData to be non-null, since switchFishEyeModel dereferences it directly.
            // The fish-eye popup is therefore only built through showFishEyeView.
            switchFishEyeModel(fishEyeData);

            ivPreviewFisheyeMountMode1.setOnClickListener(this);
            ivPreviewFisheyeMountMode2.setOnClickListener(this);
            ivPreviewFisheyeMountMode3.setOnClickListener(this);
        }

        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }

        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");

            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }

        if (presetPicker != null && btnPresetStop != null && btnPresetCall != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");

            btnPresetStop.setOnClickListener(this);
            btnPresetCall.setOnClickListener(this);
        }

        // The old PopupWindow reference is about to be overwritten. Dismissing it first stops the
        // earlier popup from staying on screen with nothing left to close it.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }

        // Width as a fraction of screen width: 5/8 for preset, tour and the single panels, 6/8 for
        // the PTZ controller, and full width for the light and fish-eye menus. On a 1080 px screen
        // that gives 675, 810 and 1080 px.
        int popupWidth = 0;
        if (layoutId == R.layout.play_pop_preset || layoutId == R.layout.play_pop_tour) {
            popupWidth = (int) ((AppVariate.getScreenWidth() * 5) / 8f);
        } else if (layoutId == R.layout.play_pop_ptz_controller) {
            popupWidth = (int) ((AppVariate.getScreenWidth() * 6) / 8f);
        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu || layoutId == R.layout.play_preview_view_fish_eye_menu) {
            popupWidth = AppVariate.getScreenWidth();
        } else {
            popupWidth = (int) ((AppVariate.getScreenWidth() * 5) / 8f);
        }

        mPopWindow = new PopupWindow(popView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Maps the window-count radio buttons to 1, 4, 9 or 16 windows. In single-window mode the
     * stream button stays usable and the channel's saved stream is restored. In multi-window modes
     * updateStreamIcon disables the stream button and the presenter restores its window-count
     * menu.
     */
    public RadioGroup.OnCheckedChangeListener windowNumChangeListener = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.bt_one) {
                if (rbOne.isChecked()) {
                    getParentP().windowNumChangeSwitch(1);
                }
                getParentP().clickManyWindow = false;
                ivStream.setClickable(true);
                SubChannel subChannel = getParentP().getVideoPlayer().getChannel(getPlayWindow().getCurrentPosition());
                if (subChannel != null) {
                    // The stream choice is saved per user id, device cid and channel code. When no
                    // row exists nothing here changes, the switch aside.
                    StreamTypeChange streamTypeChange = DBManager.getInstance(getContext()).queryStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode());
                    if (streamTypeChange != null) {
                        int streamType = streamTypeChange.getStreamType();
                        // A stored 0 is replaced by the channel's preview stream, which is also
                        // written back. Example: stored 0 and preview 2 saves 2, shows the
                        // sub-stream icon and calls streamSwitch(2).
                        if (streamType == 0) {
                            DBManager.getInstance(getContext()).addStreamType(AppVariate.getUser().getId(), subChannel.getCid(), subChannel.getCode(), subChannel.getPreviewStream());
                            streamType = subChannel.getPreviewStream();
                        }
                        // Stream 1 shows the main-stream icon, 2 the sub-stream icon, and any
                        // other value the third-stream icon.
                        if (streamType == 1) {
                            ivStream.setImageResource(R.drawable.live_btn_main_stream_n);
                        } else {
                            if (streamType == 2) {
                                ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                            } else {
                                ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                            }
                        }
                        getParentP().streamSwitch(streamType);
                    }
                }

            } else if (checkedId == R.id.bt_four) {
                // The isChecked test on this branch and the next ones keeps windowNumChangeSwitch
                // from running unless the button is really checked.
                if (rbFour.isChecked()) {
                    getParentP().windowNumChangeSwitch(4);
                }
                // Marks the presenter as being in a multi-window layout. The single-window branch
                // clears the same flag.
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();
            } else if (checkedId == R.id.bt_nine) {
                if (rbNine.isChecked()) {
                    getParentP().windowNumChangeSwitch(9);
                }
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();
            } else if (checkedId == R.id.bt_sixteen) {
                if (rbSixteen.isChecked()) {
                    getParentP().windowNumChangeSwitch(16);
                }
                getParentP().clickManyWindow = true;
                updateStreamIcon();
                getParentP().restoreWindowNumSwitchMenu();
            }
        }
    };

    /**
     * Syncs the radio group to a window count without calling the presenter. The listener is
     * detached around setChecked so the change does not run windowNumChangeListener. Counts other
     * than 1, 4, 9 or 16 leave the selection as it was.
     */
    public void refreshWndNum(int wndNum) {
        rgWindow.setOnCheckedChangeListener(null);
        switch (wndNum) {
            case 1:
                rbOne.setChecked(true);
                break;
            case 4:
                rbFour.setChecked(true);
                break;
            case 9:
                rbNine.setChecked(true);
                break;
            case 16:
                rbSixteen.setChecked(true);
                break;
            default:
                break;
        }
        rgWindow.setOnCheckedChangeListener(windowNumChangeListener);
    }

    /**
     * Used in multi-window layouts: the stream button stops taking clicks and shows a disabled
     * icon. Streams 1 and 2 both get the sub-stream disabled icon, 3 the unpressed third icon, and
     * other values keep the current image.
     */
    private void updateStreamIcon() {
        ivStream.setClickable(false);
        if (getParentP().getCurrentPc() != null) {
            int stream = getParentP().getCurrentPc().getStream();
            switch (stream) {
                case 1:
                    ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    break;
                case 2:
                    ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    break;
                case 3:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream_unpress);
                    break;
            }
        } else {
            ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
        }
    }

    /**
     * Sends 0 for close, 1 for open and 2 for auto to smartLightSwitch. That is the same numbering
     * operateLight uses to choose the bottom light icon.
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.preview_rb_close_light) {
                getParentP().smartLightSwitch(0);
            } else if (checkedId == R.id.preview_rb_open_light) {
                getParentP().smartLightSwitch(1);
            } else if (checkedId == R.id.preview_rb_auto_light) {
                getParentP().smartLightSwitch(2);
            }
        }
    };

    /**
     * Highlights the chosen label before asking the presenter to switch: 1 for main, 2 for sub, 3
     * for third. refreshSecondMenuStream detaches this listener so that programmatic syncs do not
     * switch streams again.
     */
    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {

        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.preview_rb_main_stream) {
                setRbStatusColor(1);
                getParentP().streamSwitch(1);
            } else if (checkedId == R.id.preview_rb_sub_stream) {
                setRbStatusColor(2);
                getParentP().streamSwitch(2);
            } else if (checkedId == R.id.preview_rb_third_stream) {
                setRbStatusColor(3);
                getParentP().streamSwitch(3);
            }
        }
    };

    /**
     * Keeps at most one of the zoom, focus, aperture, preset and tour toggles checked by
     * unchecking the rest whenever one becomes checked. Becoming unchecked opens or closes nothing
     * here.
     */
    public CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each branch opens its popup first and then unchecks the others. An unchecked event
            // on a sibling does nothing here, so the later setChecked(false) calls do not cascade.
            if (buttonView == ivFocalLength) {
                if (ivFocalLength.isChecked()) {
                    showPopupWindow(R.layout.play_pop_focus_length);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                    ivTour.setChecked(false);
                }
            } else if (buttonView == ivNearfocus) {
                if (ivNearfocus.isChecked()) {
                    showPopupWindow(R.layout.play_pop_nearfocus);
                    ivFocalLength.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                    ivTour.setChecked(false);
                }
            } else if (buttonView == ivAperture) {
                if (ivAperture.isChecked()) {
                    showPopupWindow(R.layout.play_pop_aperture);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                    ivTour.setChecked(false);
                }
            } else if (buttonView == ivPreset) {
                // Preset and tour also uncheck ivPtzView and ivMore, because they replace the
                // PTZ-view mode rather than sitting beside it.
                if (ivPreset.isChecked()) {
                    showPopupWindow(R.layout.play_pop_preset);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivTour.setChecked(false);
                    ivPtzView.setChecked(false);
                    ivMore.setChecked(false);
                }
            } else if (buttonView == ivTour && ivTour.isChecked()) {
                showPopupWindow(R.layout.play_pop_tour);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
                ivPtzView.setChecked(false);
                ivMore.setChecked(false);
            }
        }
    };

    /**
     * Looks up every bottom-bar view and attaches the click listener, then gives the parent the
     * layouts it controls. mView must already be inflated, and the parent must be reachable, since
     * getParent() is dereferenced here.
     */
    private void initView() {
        rbMainStream = mView.findViewById(R.id.preview_rb_main_stream);
        rbSubStream = mView.findViewById(R.id.preview_rb_sub_stream);
        rbThirdStream = mView.findViewById(R.id.preview_rb_third_stream);
        rgStreamGroup = mView.findViewById(R.id.preview_rg_stream_group);
        llStreamGroup = mView.findViewById(R.id.preview_ll_menu_second_stream);
        ivCollect = mView.findViewById(R.id.preview_iv_menu_collect);

        rbAutoLight = mView.findViewById(R.id.preview_rb_auto_light);
        rbOpenLight = mView.findViewById(R.id.preview_rb_open_light);
        rbCloseLight = mView.findViewById(R.id.preview_rb_close_light);
        rgLightGroup = mView.findViewById(R.id.preview_rg_smart_light_group);
        llMenuSecondLight = mView.findViewById(R.id.preview_ll_menu_second_smart_light);

        ivFaceRecognition = mView.findViewById(R.id.preview_iv_menu_face_recognition);
        ivPtz = mView.findViewById(R.id.menu_ptz);

        ivCollect.setOnClickListener(this);
        ivPlayBack = mView.findViewById(R.id.preview_btn_menu_jump_playback);
        ivPlayBack.setOnClickListener(this);
        ivFaceRecognition.setOnClickListener(this);
        ivPtz.setOnClickListener(this);

        hsView = mView.findViewById(R.id.hscroll_layout);
        leftPull = mView.findViewById(R.id.leftpull);
        rightPull = mView.findViewById(R.id.rightpull);
        ivCapture = mView.findViewById(R.id.menu_capture);
        ivRecord = mView.findViewById(R.id.menu_record);
        ivSound = mView.findViewById(R.id.menu_sound);
        ivMic = mView.findViewById(R.id.menu_mic);
        ivScreenRotate = mView.findViewById(R.id.iv_screen_rotate);
        menuLightVoice = mView.findViewById(R.id.menu_light_voice);
        menuFishEye = mView.findViewById(R.id.menu_fish_eye);
        menuFishEye.setOnClickListener(this);
        // The rotate button is hidden in pad mode and shown otherwise.
        if (AppVariate.isPadMode) {
            ivScreenRotate.setVisibility(View.GONE);
        } else {
            ivScreenRotate.setVisibility(View.VISIBLE);
        }
        ivStream = mView.findViewById(R.id.menu_stream);
        ivLight = mView.findViewById(R.id.menu_smartLight);
        ivAlarmOutput = mView.findViewById(R.id.menu_alarmOutput);
        ivRealTimeOrFluent = mView.findViewById(R.id.menu_realtime_or_fluent);
        ivCorridor = mView.findViewById(R.id.menu_corridorMode);
        windowGroup = mView.findViewById(R.id.menu_second_home);
        ivFocalLength = mView.findViewById(R.id.bt_focal_length);
        ivFocalLength.setOnClickListener(this);
        ivNearfocus = mView.findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);
        ivAperture = mView.findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);
        ivPreset = mView.findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);
        ivTour = mView.findViewById(R.id.bt_tour);
        ivTour.setOnClickListener(this);
        ivPtzView = mView.findViewById(R.id.bt_ptz);
        ivPtzView.setOnClickListener(this);
        ivMore = mView.findViewById(R.id.bt_more);
        ivMore.setOnClickListener(this);

        ivNearfocus = mView.findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);

        ivAperture = mView.findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);

        ivPreset = mView.findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);
        llCloudGroup = mView.findViewById(R.id.menu_second_direction);
        tvAllPlay = mView.findViewById(R.id.bt_all_play);
        tvAllPlay.setVisibility(View.GONE);
        tvAllStop = mView.findViewById(R.id.bt_all_close);
        functionLayout = mView.findViewById(R.id.parent_function_layout);
        // The parent receives the window row, the direction row, the whole bar and the function
        // layout, so it can show or hide them itself.
        getParent().setWindowLayout(windowGroup);
        getParent().setDirectionLayout(llCloudGroup);
        getParent().setBottomLayout((RelativeLayout) mView);
        getParent().setFunctionLayout(functionLayout);
        ivFaceRecognition.setVisibility(View.GONE);
        // The bottom PTZ button is shown only when the app config moves it to the bottom bar.
        // measureChild counts one extra slot in the same case.
        ivPtz.setVisibility(AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? View.VISIBLE : View.GONE);
        ivSelectChannel = mView.findViewById(R.id.menu_select_channel);
        ivSelectChannel.setOnClickListener(this);

        rbMainStream.setText(getString(R.string.key_main_code_stream));
        rbSubStream.setText(getString(R.string.key_sub_code_stream));
        rbThirdStream.setText(getString(R.string.key_auxiliary_code_stream));
    }

    private void initMenu() {
    }

    /**
     * Paints the selected stream label in the highlight colour and the other two white. Types
     * other than 1 to 3 leave all colours unchanged.
     */
    private void setRbStatusColor(int type) {
        if (type == 1) {
            rbMainStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
            rbSubStream.setTextColor(getResources().getColor(R.color.white));
            rbThirdStream.setTextColor(getResources().getColor(R.color.white));
        } else if (type == 2) {
            rbMainStream.setTextColor(getResources().getColor(R.color.white));
            rbSubStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
            rbThirdStream.setTextColor(getResources().getColor(R.color.white));
        } else if (type == 3) {
            rbMainStream.setTextColor(getResources().getColor(R.color.white));
            rbSubStream.setTextColor(getResources().getColor(R.color.white));
            rbThirdStream.setTextColor(getResources().getColor(R.color.playback_top_indicator_selected_color));
        }
    }

    /**
     * Single-window counterpart of updateStreamIcon, using the enabled icons. With no current
     * player core it falls back to the sub-stream icon, and stream values outside 1 to 3 keep the
     * current image.
     */
    private void refreshStreamType() {
        if (getParentP().getCurrentPc() != null) {
            int stream = getParentP().getCurrentPc().getStream();
            switch (stream) {
                case 1:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                    break;
                case 2:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                    break;
                case 3:
                    ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                    break;
            }
        } else {
            ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
        }
    }

    /**
     * When the fragment is restored from saved state, a transaction hides it at once, so the
     * recreated bar starts hidden until something shows it again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(this);
            transaction.commit();
        }
    }

    /**
     * Inflates the bar and fills the parent and presenter caches before initView, which depends on
     * them. It then wires listeners, watches the first layout pass, builds and registers the
     * operation listener, and sizes the menu items.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container without attaching lets the root take layout parameters from the
        // container, while the fragment system adds the view itself.
        mView = inflater.inflate(R.layout.play_bottom_menu, container, false);
        // These calls warm the two caches. They need the parent fragment and its presenter to
        // exist by the time the view is created.
        getParent();
        getParentP();
        getParent().setBottomLayout((RelativeLayout) mView);
        // Converts 10dp to pixels for the scroll-edge margin. For example, density 3 gives 30 px.
        PADDING_10 = ConvertUtils.dp2px(getActivity(), 10);
        initView();
        addListener();
        // The listener captures the real widths after layout. onGlobalLayout removes it after the
        // first callback.
        vto = hsView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
        // Callbacks through which the parent and presenter push device and playback state into
        // this bar's icons and visibility.
        operationListener = new SimpleOperationListener() {

            // Unlike refreshWndNum, this keeps the group listener attached. A newly checked button
            // therefore also runs windowNumChangeListener and the presenter's window switch, while
            // a button that is already checked fires nothing.
            @Override
            public void operateWhichCheck(int wndType) {
                switch (wndType) {
                    case 1:
                        rbOne.setChecked(true);
                        break;
                    case 4:
                        rbFour.setChecked(true);
                        break;
                    case 9:
                        rbNine.setChecked(true);
                        break;
                    case 16:
                        rbSixteen.setChecked(true);
                        break;
                }
            }

            @Override
            public void operateStreamType(int streamType) {
                if (getPlayWindow().getWindowNum() == 1) {
                    switch (streamType) {
                        case 1:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_stream);
                            break;
                        case 2:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                            break;
                        case 3:
                            ivStream.setImageResource(R.drawable.play_selector_playback_btn_third_stream);
                            break;
                    }
                } else {
                    updateStreamIcon();
                }
            }

            @Override
            public void operateSound(boolean isOpen) {
                if (isOpen) {
                    ivSound.setImageResource(R.drawable.live_btn_listen_pre);
                } else {
                    ivSound.setImageResource(R.drawable.play_selector_bottom_sound);
                }
            }

            @Override
            public void operateRecord(boolean isRecord) {
                if (isRecord) {
                    ivRecord.setImageResource(R.drawable.live_btn_record_pre);
                } else {
                    ivRecord.setImageResource(R.drawable.play_selector_playback_btn_record);
                }
            }

            @Override
            public void operateMic(boolean isTalking) {
                if (isTalking) {
                    ivMic.setImageResource(R.drawable.live_btn_talk_pre);
                } else {
                    ivMic.setImageResource(R.drawable.play_selector_playback_btn_talk);
                }
            }

            @Override
            public void operateCloudMode(boolean isCloudMode) {
                if (isCloudMode) {
                    ivPtz.setImageResource(R.drawable.live_btn_zoom_pre);
                } else {
                    ivPtz.setImageResource(R.drawable.play_selector_bottom_cloud);
                }
            }

            // Shows exactly one of the stop-all and play-all buttons: stop-all while playing,
            // play-all otherwise.
            @Override
            public void operateCloseOrPlay(boolean isOpen) {
                if (isOpen) {
                    tvAllStop.setVisibility(View.VISIBLE);
                    tvAllPlay.setVisibility(View.GONE);
                } else {
                    tvAllPlay.setVisibility(View.VISIBLE);
                    tvAllStop.setVisibility(View.GONE);
                }
            }

            // Icons follow the same numbering as lightChangeListener: 0 closed, 1 manual on, 2
            // auto. Other values keep the current image.
            @Override
            public void operateLight(int lightStatus) {
                switch (lightStatus) {
                    case 2:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_auto);
                        break;
                    case 0:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_close);
                        break;
                    case 1:
                        ivLight.setImageResource(R.drawable.play_selector_bottom_light_manual);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void operateCorridorMode(boolean isCorridorMode) {
                if (isCorridorMode) {
                    ivCorridor.setImageResource(R.drawable.play_selector_bottom_corridormode);
                } else {
                    ivCorridor.setImageResource(R.drawable.play_selector_bottom_tilemode);
                }
            }

            @Override
            public void enablePlayback(boolean enable) {
                ivPlayBack.setEnabled(enable);
            }

            // The state change is posted to the main looper, so this callback may be invoked from
            // a background thread. The other callbacks touch views directly and rely on
            // main-thread callers.
            @Override
            public void enableFluent(boolean isVsuProtocol) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ivRealTimeOrFluent.setEnabled(isVsuProtocol);
                    }
                });
            }

            @Override
            public void enableAlarmOut(boolean enable) {
                ivAlarmOutput.setEnabled(enable);
            }

            // When PTZ is not available, the parent is told to hide its PTZ mode view. Any
            // exception from that call is caught and printed so it does not reach the caller.
            @Override
            public void enablePtz(boolean isQvSingleChannelDevice) {
                ivPtz.setEnabled((isQvSingleChannelDevice));
                if (!isQvSingleChannelDevice) {
                    try {
                        getParent().showPtzModeSwitchView(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void enableSmartLight(boolean enable) {
                ivLight.setEnabled(enable);
            }

            @Override
            public void operateSetAlarmOutMode(QvAlarmOut mAlarmOut) {
                getParentP().setAlarmOutConfig(mAlarmOut);
            }
            @Override
            public void enableivMic(boolean enable) {
                ivMic.setEnabled(enable);
            }

            @Override
            public void enableLightAndVoice(boolean isSupport) {
                if (isSupport) {
                    menuLightVoice.setVisibility(View.VISIBLE);
                } else {
                    menuLightVoice.setVisibility(View.GONE);
                }
            }

            // Applies a status map keyed 2 (red-blue), 3 (siren) and 4 (fill light) to the light
            // popup. It returns early when that popup has never been built, since its views are
            // still null.
            @Override
            public void enableRedBlueLight(HashMap<Integer, Integer> lightAlarmStatuslist) {
                if (ivRedBlueLight == null || ivAlarmVoice == null) {
                    return;
                }

                // The light button follows whichever of keys 2 and 4 is present while the other
                // equals 3; if neither case holds, the button is hidden. A status of 0 means on,
                // and 3 means absent.
                if (lightAlarmStatuslist == null) {
                    return;
                }

                // 2: 红蓝灯, 3: 声警, 4: 补光模式
                if (lightAlarmStatuslist.containsKey(2)
                        && lightAlarmStatuslist.get(2) != null
                        && lightAlarmStatuslist.get(4) != null
                        && lightAlarmStatuslist.get(4) == 3) {
                    // Example: {2:0, 3:1, 4:3} enters this branch, sets isOpenLight true, shows
                    // the pressed red-blue icon and keeps the button visible. The siren then
                    // counts as off but stays visible. With {2:3, 4:3} this branch is also taken,
                    // and the check below hides the button.
                    isOpenLight = lightAlarmStatuslist.get(2) == 0;
                    setRedBlueLightEnableShow(isOpenLight);
                    if (lightAlarmStatuslist.get(2) == 3) {//灯不存在
                        ivRedBlueLight.setVisibility(View.GONE);
                    } else {
                        ivRedBlueLight.setVisibility(View.VISIBLE);
                    }
                } else if (lightAlarmStatuslist.containsKey(4)
                        && lightAlarmStatuslist.get(4) != null
                        && lightAlarmStatuslist.get(2) != null
                        && lightAlarmStatuslist.get(2) == 3) {
                    isOpenLight = lightAlarmStatuslist.get(4) == 0;
                    setRedBlueLightEnableShow(isOpenLight);
                    if (lightAlarmStatuslist.get(4) == 3) {//灯不存在
                        ivRedBlueLight.setVisibility(View.GONE);
                    } else {
                        ivRedBlueLight.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivRedBlueLight.setVisibility(View.GONE);
                }

                // The siren button hides when key 3 is missing, null or 3. Otherwise 0 shows it
                // switched on, and any other value shows it switched off.
                if (lightAlarmStatuslist.containsKey(3) && lightAlarmStatuslist.get(3) != null) {
                    isOpenAlarmVoice = lightAlarmStatuslist.get(3) == 0;
                    setAlarmVoiceEnableShow(isOpenAlarmVoice);
                    if (lightAlarmStatuslist.get(3) == 3) {//声警不存在
                        ivAlarmVoice.setVisibility(View.GONE);
                    } else {
                        ivAlarmVoice.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivAlarmVoice.setVisibility(View.GONE);
                }
            }

            // The data must be stored before the popup is built, because initPopupWindow passes
            // fishEyeData to switchFishEyeModel.
            @Override
            public void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel fishEyeData) {
                BottomMenuPanel.this.fishEyeData = fishEyeData;
                showPopupWindow(R.layout.play_preview_view_fish_eye_menu);
            }

            // The fish-eye entry appears only when the device supports it and the screen is
            // portrait. In landscape it hides even when supported.
            @Override
            public void showFishEyeEnable(boolean enable) {
                if(enable && ScreenUtils.isPortrait(BottomMenuPanel.this.getContext())){
                    menuFishEye.setVisibility(View.VISIBLE);
                }else{
                    menuFishEye.setVisibility(View.GONE);
                }
            }
        };
        // Replaces the null listener that addListener registered earlier in this method.
        getParent().setOperationListener(operationListener);
        initMenu();
        // measureChild only sets layout widths, so the measured width read next comes from
        // whatever measurement has already happened.
        measureChild();
        contentWidth = hsView.getChildAt(0).getMeasuredWidth();
        // In right-to-left layouts the menu is scrolled to its far end once a non-zero width is
        // known. Posting defers the scroll until the view is attached and laid out.
        if (ScreenUtils.isRTL() && contentWidth != 0) {
            hsView.post(new Runnable() {
                @Override
                public void run() {
                    hsView.scrollTo(contentWidth, 0);
                }
            });
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs once after the first layout pass. It records the laid-out content and viewport widths
     * that onScroll compares against.
     */
    @Override
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from calling this again.
        hsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        contentWidth = hsView.getChildAt(0).getWidth();
        hsWidth = hsView.getWidth();
    }

    /**
     * Gives every item in the menu row the same width. In portrait the screen is split into five,
     * so five items fit and the rest scroll. In landscape the screen is split by the item count so
     * all items fit. Example: 1080 px portrait gives 216 px per item and a 2376 px row for 11
     * items; 2340 px landscape gives 212 px and a 2332 px row.
     */
    private void measureChild() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int element = AppConfig.IS_MOVE_PTZ_BTN_TO_BOTTOM ? MENU_ITEM_DEFAULT_COUNT + 1 : MENU_ITEM_DEFAULT_COUNT;

        LogUtil.i("screen  is portrait: " + ScreenUtils.isPortrait(getActivity()));

        int w = 0;
        if (ScreenUtils.isPortrait(getActivity())) {
            w = screenWidth / 5;
        } else {
            w = screenWidth / element;
        }

        // Total width uses the configured item count, not the real child count. The loop below
        // still sizes every child present.
        int totalwidth = element * w;

        LogUtil.i("screen  prewidth: " + w + "  totalwidth: " + totalwidth);

        ViewGroup childView = (ViewGroup) hsView.getChildAt(0);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        layoutParams.width = totalwidth;
        childView.setLayoutParams(layoutParams);

        // Each child gets width w, with the height left as the layout set it.
        int childCount = childView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = childView.getChildAt(i);
            ViewGroup.LayoutParams layoutParams2 = child.getLayoutParams();
            layoutParams2.width = w;
            child.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Re-applies item widths on every scroll, then shows the left and right pull arrows according
     * to the scroll position and orientation.
     */
    @Override
    public void onScroll(int scrollx) {
        measureChild();

        // Landscape has only two states in left-to-right layouts: within PADDING_10 of the start
        // shows the right arrow, anywhere else shows the left one. Right-to-left landscape hides
        // both arrows.
        if (!ScreenUtils.isPortrait(getActivity())) {
            if (ScreenUtils.isRTL()) {
                leftPull.setVisibility(View.GONE);
                rightPull.setVisibility(View.GONE);
            } else {
                // 状态从右 -> 左
                if (scrollx < PADDING_10) {
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                } else {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.GONE);
                }
            }

        } else {
            // Example for portrait left-to-right with PADDING_10 30, contentWidth 2376 and hsWidth
            // 1080: the far edge is 2376 - 1080 - 30 = 1266. Scroll below 30 shows only the right
            // arrow, 30 to 1266 shows both, and above 1266 only the left one.
            if (!ScreenUtils.isRTL()) {
                // 左边缘状态
                if (scrollx < PADDING_10) {
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollx >= PADDING_10 && scrollx <= contentWidth - hsWidth - PADDING_10) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollx > contentWidth - hsWidth - PADDING_10) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.GONE);
                }
            } else {
                // In right-to-left portrait the arrows are mirrored. The all-zero case, before
                // onGlobalLayout has recorded any widths, shows only the right arrow.
                if (scrollx < PADDING_10) {
                    if (scrollx == 0 && contentWidth == 0 && hsWidth == 0) {
                        leftPull.setVisibility(View.GONE);
                        rightPull.setVisibility(View.VISIBLE);
                    } else {
                        leftPull.setVisibility(View.VISIBLE);
                        rightPull.setVisibility(View.GONE);
                    }
                } else if (scrollx >= PADDING_10 && scrollx <= contentWidth - hsWidth - PADDING_10) {
                    leftPull.setVisibility(View.VISIBLE);
                    rightPull.setVisibility(View.VISIBLE);
                } else if (scrollx > contentWidth - hsWidth - PADDING_10) {
                    leftPull.setVisibility(View.GONE);
                    rightPull.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onScrollStateChange(PresetNumberPicker view, int scrollState) {

    }

    /**
     * Stores the picker's number as the preset position. The picker starts at "000", which parses
     * to 0, and a non-numeric string would throw NumberFormatException.
     */
    @Override
    public void onScrollCompleted() {
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    /**
     * Closes the popup and returns the PTZ toggles to their base state: only the PTZ view checked,
     * and it alone unclickable. When no popup is showing, the toggles are left unchanged.
     */
    public void dismissPopupWindow() {
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
            ivFocalLength.setChecked(false);
            ivNearfocus.setChecked(false);
            ivAperture.setChecked(false);
            ivPreset.setChecked(false);
            ivTour.setChecked(false);
            ivMore.setChecked(false);
            // The checked mode button is made unclickable so that tapping it cannot uncheck it.
            // The other mode buttons stay clickable so they can take over.
            ivPtzView.setChecked(true);
            ivPreset.setClickable(true);
            ivPtzView.setClickable(false);
            ivTour.setClickable(true);
            ivMore.setClickable(true);
        }
    }

    /**
     * Must follow a showPopupWindow call, since it uses the current mPopWindow. The background
     * drawable is what lets PopupWindow detect outside touches on older Android versions.
     */
    public void setOutSideDimiss() {
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Dismissing on stop keeps the popup from staying attached once the screen is no longer
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Every click first calls the parent's refreshDelay. PTZ toggle clicks are handled before the
     * ClickFilter branch, so only the later ids are throttled.
     */
    @Override
    public void onClick(View v) {
        getParent().refreshDelay();
        // The CheckBox state has already flipped when this runs, so isChecked is the new state.
        // Unchecking closes the popup without opening another.
        if (v.getId() == R.id.bt_focal_length) {
            if (ivFocalLength.isChecked()) {
                showPopupWindow(R.layout.play_pop_focus_length);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
        } else if (v.getId() == R.id.bt_nearfocus) {
            if (ivNearfocus.isChecked()) {
                showPopupWindow(R.layout.play_pop_nearfocus);
                ivFocalLength.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
        } else if (v.getId() == R.id.bt_large_aperture) {
            if (ivAperture.isChecked()) {
                showPopupWindow(R.layout.play_pop_aperture);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow()) {
                    dismissPopupWindow();
                }
            }
        } else if (v.getId() == R.id.bt_preset) {
            // Without a device in the current window the click is ignored, and the toggle states
            // set by the tap stay as they are.
            Device currentDevice = getParentP().getVideoPlayer().getDevice(getPlayWindow().getCurrentPosition());
            if(currentDevice == null){
                return;
            }
            // IoT devices switch the parent's PTZ mode view instead of showing the preset popup.
            boolean isIotDevice = currentDevice.isIotDevice();
            getParentP().getV().showPtzSwitchView(false);
            // The preset toggle becomes the unclickable selected mode, and the other mode toggles
            // become clickable again.
            if (ivPreset.isChecked()) {
                ivPreset.setClickable(false);
                ivPtzView.setClickable(true);
                ivTour.setClickable(true);
                ivMore.setClickable(true);
                if(isIotDevice){
                    getParent().switchPtzModeView();
                }else {
                    showPopupWindow(R.layout.play_pop_preset);
                }
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivTour.setChecked(false);
                ivMore.setChecked(false);
                ivPtzView.setChecked(false);
            } else {
                // For IoT devices an unchecked preset still switches the parent's view and resets
                // the toggles. For other devices an uncheck does nothing.
                if(isIotDevice) {
                    getParent().switchPtzModeView();
                    ivPreset.setClickable(false);
                    ivPtzView.setClickable(true);
                    ivTour.setClickable(true);
                    ivMore.setClickable(true);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPreset.setChecked(false);
                    ivTour.setChecked(false);
                    ivMore.setChecked(false);
                    ivPtzView.setChecked(false);
                }
            }
        } else if (v.getId() == R.id.bt_tour) {
            // Tour works like preset, without the IoT path. It always opens the tour popup and
            // hides the parent's PTZ switch view.
            if (ivTour.isChecked()) {
                ivTour.setClickable(false);
                ivPreset.setClickable(true);
                ivPtzView.setClickable(true);
                ivMore.setClickable(true);
                showPopupWindow(R.layout.play_pop_tour);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivMore.setChecked(false);
                ivPtzView.setChecked(false);
                getParent().showPtzSwitchView(false);
            }
        } else if (v.getId() == R.id.bt_ptz) {
            // Choosing the plain PTZ view shows the parent's PTZ switch view and closes any popup.
            // dismissPopupWindow then checks ivPtzView again.
            if (ivPtzView.isChecked()) {
                ivPtzView.setClickable(false);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivMore.setChecked(false);
                ivTour.setChecked(false);
                ivPreset.setClickable(true);
                ivTour.setClickable(true);
                ivMore.setClickable(true);
                getParent().showPtzSwitchView(true);
                dismissPopupWindow();
            }
        } else if (v.getId() == R.id.bt_more) {
            // More opens the combined PTZ controller popup, which starts on its zoom row.
            if (ivMore.isChecked()) {
                ivMore.setClickable(false);
                ivPreset.setClickable(true);
                ivTour.setClickable(true);
                ivPtzView.setClickable(true);
                showPopupWindow(R.layout.play_pop_ptz_controller);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivPtzView.setChecked(false);
                ivTour.setChecked(false);
                getParent().showPtzSwitchView(false);
            }
        }
        else if (ClickFilter.filter(v.getId())) {

            // Reached when ClickFilter.filter returns true for this id. The click is dropped, and
            // only the capture button explains why, with a message shown while the current window
            // is playing.
            if (v.getId() == R.id.menu_capture) {
                if (getParentP().currentPcIsPlaying()) {
                    getParent().showMessage(R.string.operation_frequent);
                }
            }
            return;
        } else if (v.getId() == R.id.menu_capture) {
            // The device is found by cId. The snapshot callback gets the saved picture path and
            // opens the picture dialog.
            Device device = DeviceManager.getDevice(cId);
            if (device != null) {
                getParentP().snapshotSwitch(device.getCid(), picPath -> getParent().showPicDialog(picPath, PlayWindowBaseFragmentQv.listener));
            }
        } else if (v.getId() == R.id.menu_record) {
            Device device = DeviceManager.getDevice(cId);
            // AVI streams cannot be recorded, so a toast is shown and no recording starts. Both
            // the device and the window's player core must exist.
            QvPlayerCore pc = getParent().getVideoPlayer().getQvPc(getParentP().getPlayWindow().getCurrentPosition());
            if (device != null && pc != null) {
                if (pc.isAvi()) {
                    ToastUtils.showS(getString(R.string.key_device_video_not_support));
                    return;
                }
                getParentP().recordSwitch(device.getCid());
            }
        } else if (v.getId() == R.id.menu_stream) {
            getParentP().streamMenuSwitch();
        } else if (v.getId() == R.id.menu_sound) {
            getParentP().audioSwitch();
        } else if (v.getId() == R.id.menu_mic) {
            getParentP().talkSwitch();
        } else if (v.getId() == R.id.menu_smartLight) {
            getParentP().smartLightMenuSwitch();
        } else if (v.getId() == R.id.menu_alarmOutput) {
            getParentP().alarmOutputSwitch();
        } else if (v.getId() == R.id.menu_corridorMode) {
            getParentP().corridorModeSwitch();
        } else if (v.getId() == R.id.bt_all_close) {
            getParentP().allStopSwitch(true, false);
        } else if (v.getId() == R.id.bt_all_play) {
            getParentP().allPlaySwitch();
        } else if (v.getId() == R.id.btn_presetDete) {
            // 删除预置点
            getParentP().execPtzPresetCmd((byte) 10, presetPos);
            // The success message is shown right after the command is issued. The preset byte
            // codes follow the inline comments, and presetPos comes from the picker.
            getParent().showMessage(R.string.delete_succeed);
        } else if (v.getId() == R.id.btn_presetSet) {
            // 设置预置点
            getParentP().execPtzPresetCmd((byte) 9, presetPos);
            getParent().showMessage(R.string.general_setup_succeed);
        } else if (v.getId() == R.id.btn_presetGoto) {
            // Goto uses the same presetPos as set and delete, so it acts on whatever number the
            // picker last settled on.
            getParentP().execPtzPresetCmd((byte) 11, presetPos);
            getParent().showMessage(R.string.key_operation_success);
        } else if (v.getId() == R.id.preview_iv_menu_collect) {
            getParentP().collectSwitch();

        } else if (v.getId() == R.id.preview_btn_menu_jump_playback) {
            getParentP().previewJumpPlaybackSwitchChannel();
        } else if (v.getId() == R.id.preview_iv_menu_face_recognition) {
            getParentP().faceMenuSwitch();
        } else if(v.getId() == R.id.menu_ptz){
            // The device in the current window and the current player core must both exist, or the
            // click is ignored.
            Device currentDevice = getParentP().getVideoPlayer().getDevice(getPlayWindow().getCurrentPosition());
            if(currentDevice == null || getParentP().getCurrentPc() == null)return;
            // getCurrentPc() is checked above as well, because currentDevice being
            // non-null does not by itself imply a current play core.
            String ptzKey = getParentP().getCurrentPc().getCid()+":"+getParentP().getCurrentPc().getChannelNo();
            // PTZ capabilities are kept per "cid:channelNo" key. A missing entry means no
            // restrictions are known.
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(ptzKey);
            // A VSU device in player state 4 may enter PTZ mode when there is no capability entry,
            // or when index 2 of the entry equals 1. Example: [0, 0, 1] switches; [0, 0, 0] or a
            // list of two entries shows the unsupported toast.
            if(currentDevice.isVsuDevice() && getParentP().getCurrentPc().getPlayerState()==4){
                if(list!=null && list.size()>2 && list.get(2) ==1){
                    getParentP().ptzModeSwitch();
                }else if(list == null){
                    getParentP().ptzModeSwitch();
                }else{
                    ToastUtils.showS(R.string.key_unsupport_ptz);
                }
            }else if(currentDevice.isIotDevice() && (currentDevice.getDeviceAbility().isSupportPtz())){
                // IoT devices need PTZ in their ability set. Every other case, including VSU
                // devices in another player state, shows the unsupported toast.
                getParentP().ptzModeSwitch();
            } else {
                ToastUtils.showS(R.string.key_unsupport_ptz);
            }
        } else if(v.getId() == R.id.menu_select_channel) {
            // Opens the parent's channel picker in single-selection mode.
            getParent().jumpToSelectChannelView(ChoiceMode.SINGLE);
        } else if(v.getId() == R.id.menu_realtime_or_fluent) {
            getParentP().switchPlaybackMode(getParent().getCurrentPc());
        } else if (v.getId() == R.id.iv_screen_rotate) {
            // Rotating to landscape also tells the parent to stop following the sensor
            // orientation. Both directions then ask the parent to refresh the screen.
            if (ScreenUtils.isPortrait(QvBaseApp.getInstance())) {
                ScreenUtils.setLandscape(getActivity());
                getParent().setOrientationDisable();
            } else {
                ScreenUtils.setPortrait(getActivity());
            }
            getParent().setRefreshScreen(true);
        } else if (v.getId() == R.id.menu_light_voice) {
            getParentP().alarmVoiceLightSwitch();
        }else if (v.getId() == R.id.menu_fish_eye) {
            // Asks the presenter to query fish-eye settings for cId. showFishEyeView in the
            // operation listener opens the popup with data.
            getParentP().queryDeviceFisheyeState(cId);
        } else if(v.getId() == R.id.iv_preview_fisheye_mount_mode1){
            // A mount mode is sent only when it differs from the stored one. The stored value is
            // updated in place first, and the request is built from it. The last argument is left
            // empty here, while the item clicks in switchFishEyeModel pass the chosen mode.
            if (!(fishEyeData.fishEye.mountMode.value == 1)){
                fishEyeData.fishEye.mountMode.value = 1;
                getParentP().setDeviceFisheyeState(cId,fishEyeData.id,String.valueOf(fishEyeData.fishEye.mountMode.value),"");
                dismissPopupWindow();
            }

        }else if(v.getId() == R.id.iv_preview_fisheye_mount_mode2){
            if (!(fishEyeData.fishEye.mountMode.value == 2)){
                fishEyeData.fishEye.mountMode.value = 2;
                getParentP().setDeviceFisheyeState(cId,fishEyeData.id,String.valueOf(fishEyeData.fishEye.mountMode.value),"");
                dismissPopupWindow();
            }
        }else if(v.getId() == R.id.iv_preview_fisheye_mount_mode3){
            if (!(fishEyeData.fishEye.mountMode.value == 3)){
                fishEyeData.fishEye.mountMode.value = 3;
                getParentP().setDeviceFisheyeState(cId,fishEyeData.id,String.valueOf(fishEyeData.fishEye.mountMode.value),"");
                dismissPopupWindow();
            }
        } else if (v.getId() == R.id.btn_presetCall) {
            // Tour start and stop use presetPos as the tour number picked in the tour popup.
            getParentP().setPtzTourStart(presetPos);
        } else if (v.getId() == R.id.btn_presetStop) {
            getParentP().setPtzTourStop(presetPos);
        } else if (v.getId() == R.id.iv_focall_length) {
            // Tab clicks in the PTZ controller rebind ivAdd and ivReduce to the row being shown.
            // They leave one tab checked and unclickable, and show only that row.
            ivAdd = popView.findViewById(R.id.add_focal_length);
            ivReduce = popView.findViewById(R.id.reduce_focal_length);

            ivNewNearfocus.setChecked(false);
            ivNewAperture.setChecked(false);

            ivAdd.setOnClickListener(this);
            ivReduce.setOnClickListener(this);
            ivNewNearfocus.setClickable(true);
            ivNewFocalLength.setClickable(false);
            ivNewAperture.setClickable(true);

            llAperture.setVisibility(View.GONE);
            llNearfocus.setVisibility(View.GONE);
            llFocalLength.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_perture) {
            ivAdd = popView.findViewById(R.id.add_aperture);
            ivReduce = popView.findViewById(R.id.reduce_aperture);

            ivAdd.setOnClickListener(this);
            ivReduce.setOnClickListener(this);
            ivNewNearfocus.setChecked(false);

            ivNewFocalLength.setChecked(false);

            ivNewNearfocus.setClickable(true);
            ivNewFocalLength.setClickable(true);
            ivNewAperture.setClickable(false);

            llAperture.setVisibility(View.VISIBLE);
            llNearfocus.setVisibility(View.GONE);
            llFocalLength.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_nearfocus) {
            ivAdd = popView.findViewById(R.id.add_focus);
            ivReduce = popView.findViewById(R.id.reduce_focus);

            ivAdd.setOnClickListener(this);
            ivReduce.setOnClickListener(this);

            ivNewFocalLength.setChecked(false);

            ivNewAperture.setChecked(false);

            ivNewNearfocus.setClickable(false);
            ivNewFocalLength.setClickable(true);
            ivNewAperture.setClickable(true);

            llAperture.setVisibility(View.GONE);
            llNearfocus.setVisibility(View.VISIBLE);
            llFocalLength.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the fish-eye grid from up to six supported modes, support0 to support5, in that order,
     * skipping null ones. The current mode gets the pressed icon. It then binds item clicks to
     * send the chosen mode and highlights the current mount mode. fishEyeData, rvFishView and the
     * mount-mode views must already be set.
     */
    private void switchFishEyeModel(DeviceFishEyeSettingResp.Body.Content.Channel fishEyeData){
        // A three-column vertical grid. Every build replaces the layout manager and the adapter on
        // the freshly inflated RecyclerView.
        rvFishView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        if (fishEyeBeanAdapter == null) {
            fishEyeBeanAdapter = new FishEyeSupportTypeAdapter();
        }
        rvFishView.setAdapter(fishEyeBeanAdapter);
        // The list is cleared before refilling so no entries remain from an earlier popup.
        fishEyeBeanList.clear();
        // Each support slot has its own icon pair, and TextUtils.equals compares without failing
        // on null. Example: only support0 and support2 set, with value equal to support2, gives
        // two items, and the second uses the fisheye3 pressed icon.
        if (fishEyeData.fishEye.fisheyeMode.support0 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support0);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye1_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye1_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (fishEyeData.fishEye.fisheyeMode.support1 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support1);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye2_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye2_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (fishEyeData.fishEye.fisheyeMode.support2 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support2);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye3_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye3_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (fishEyeData.fishEye.fisheyeMode.support3 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support3);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye4_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye4_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (fishEyeData.fishEye.fisheyeMode.support4 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support4);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye5_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye5_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        if (fishEyeData.fishEye.fisheyeMode.support5 != null){
            FishEyeBean fishEyeBean = new FishEyeBean();
            fishEyeBean.setFisheyeMode(fishEyeData.fishEye.fisheyeMode.support5);
            if (TextUtils.equals(fishEyeData.fishEye.fisheyeMode.value,fishEyeBean.getFisheyeMode())){
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye6_pre);
            }else{
                fishEyeBean.setImageViewId(R.drawable.btn_preview_fisheye6_n);
            }
            fishEyeBeanList.add(fishEyeBean);
        }
        fishEyeBeanAdapter.setNewData(fishEyeBeanList);
        // Item positions index fishEyeBeanList, not the support slots. In the example above,
        // position 1 sends the support2 mode.
        fishEyeBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated fast clicks on the same view are dropped.
                if(ClickViewUtil.isMoreClick(view)){
                    return;
                }
                // When FEMReboot is 1, a confirmation dialog must be accepted before the mode is
                // sent. Cancelling only closes the dialog, and the popup stays open.
                if (fishEyeData.fishEye.fisheyeMode.FEMReboot == 1){
                    MyDialog2 mDialogFisheye = new MyDialog2(getContext());
                    mDialogFisheye.setMessage(R.string.key_fish_eye_message);
                    mDialogFisheye.setPositiveClickListener(R.string.ok, () -> {
                        mDialogFisheye.dismiss();
                        getParentP().setDeviceFisheyeState(cId,fishEyeData.id,String.valueOf(fishEyeData.fishEye.mountMode.value),fishEyeBeanList.get(position).getFisheyeMode());
                        dismissPopupWindow();
                    });
                    mDialogFisheye.setNegativeClickListener(R.string.cancel, () -> {
                        mDialogFisheye.dismiss();
                    });
                    mDialogFisheye.show();
                }else {
                    getParentP().setDeviceFisheyeState(cId,fishEyeData.id,String.valueOf(fishEyeData.fishEye.mountMode.value),fishEyeBeanList.get(position).getFisheyeMode());
                    dismissPopupWindow();
                }
            }
        });

        // Highlights mount modes 1 to 3. Any other value leaves the three icons as the layout
        // defines them.
        switch (fishEyeData.fishEye.mountMode.value){
            case 1:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_pre);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n);
                break;
            case 2:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_pre);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_n);
                break;
            case 3:
                ivPreviewFisheyeMountMode1.setImageResource(R.drawable.btn_preview_fisheye_mount_mode1_n);
                ivPreviewFisheyeMountMode2.setImageResource(R.drawable.btn_preview_fisheye_mount_mode2_n);
                ivPreviewFisheyeMountMode3.setImageResource(R.drawable.btn_preview_fisheye_mount_mode3_pre);
                break;
        }
    }
    /**
     * Light and siren menu button, looked up in initView and shown or hidden by
     * enableLightAndVoice.
     */
    public ImageView menuLightVoice;

    /**
     * Builds the popup with initPopupWindow, which already dismisses the previous one, then places
     * it by layout. Preset, tour and PTZ controller sit 160dp above Constants.gridBottomPos,
     * measured from the top; the single panels sit 80dp above it; the light and fish-eye menus sit
     * at the bottom. Example: gridBottomPos 1500 at density 3 gives 1020 and 1260 px.
     */
    public void showPopupWindow(int layoutId) {
        initPopupWindow(layoutId);
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        if (layoutId == R.layout.play_pop_tour || layoutId == R.layout.play_pop_preset) {
            // The translucent layouts must have a root background, because getBackground() is
            // dereferenced. Alpha 100 out of 255 makes the background about 39% opaque, and the
            // call changes that drawable's alpha for every view using it.
            popView.getBackground().setAlpha(100);
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                    Gravity.TOP, 0, Constants.gridBottomPos - ConvertUtils.dp2px(getActivity(), 160f));

        } else if (layoutId == R.layout.play_pop_ptz_controller) {
            popView.getBackground().setAlpha(100);
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, Constants.gridBottomPos - ConvertUtils.dp2px(getActivity(), 160f));

        } else if (layoutId == R.layout.play_preview_view_red_blue_light_menu || layoutId == R.layout.play_preview_view_fish_eye_menu) {
            // The light and fish-eye menus keep their opaque background and are anchored to the
            // bottom edge at full width.
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popView.getBackground().setAlpha(100);
            mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                    Gravity.TOP, 0, Constants.gridBottomPos - ConvertUtils.dp2px(getActivity(), 80f));
        }
    }

    /**
     * Same build step as showPopupWindow, but always pinned to the top edge with no offset and no
     * alpha change.
     */
    public void showPopupWindow1(int layoutId) {
        initPopupWindow(layoutId);
        if (isShowPopWindow()) {
            mPopWindow.dismiss();
        }
        mPopWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * False before the first popup is built as well as after it is dismissed.
     */
    private boolean isShowPopWindow() {
        return (mPopWindow != null && mPopWindow.isShowing());
    }

    // 只能显示一种, 或都隐藏
    public void showSecondMenuView(@MenuType int type) {
        // All four rows are set first. MENU_TYPE_PTZ then configures the PTZ toggles, and
        // MENU_TYPE_STREAM syncs the stream row.
        windowGroup.setVisibility(type == MENU_TYPE_WINDOW ? View.VISIBLE : View.GONE);
        llStreamGroup.setVisibility(type == MENU_TYPE_STREAM ? View.VISIBLE : View.GONE);
        llCloudGroup.setVisibility(type == MENU_TYPE_PTZ ? View.VISIBLE : View.GONE);
        llMenuSecondLight.setVisibility(type == MENU_TYPE_SMART_LIGHT ? View.VISIBLE : View.GONE);

        if (type == MENU_TYPE_PTZ) {
            PlayWindow playWindow = getParentP().getPlayWindow();
            // PTZ toggles are configured only in PTZ mode with a channel and a known device.
            // Otherwise the row is shown as it was left.
            if (!playWindow.isPtzMode()) {
                return;
            }

            SubChannel subChannel = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());

            if (subChannel == null) {
                return;
            }

            Device device = DeviceManager.getDevice(subChannel.getCid());
            if (device == null) {
                return;
            }
            // Builds the same "cid:channelNo" key as the menu_ptz click, but from cId and the
            // current player core.
            String ptzKey = cId+":"+getParentP().getCurrentPc().getChannelNo();
            List<Integer> list = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(ptzKey);

            // IoT devices lose zoom, aperture, focus and tour and keep presets. ivPtzView is
            // checked as the default mode.
            boolean isQvSingle = device.isQvSingleChannelDevice();
            boolean isIotDevice = device.isIotDevice();
            ivFocalLength.setEnabled(!isIotDevice);
            ivAperture.setEnabled(!isIotDevice);
            ivNearfocus.setEnabled(!isIotDevice);
            ivTour.setEnabled(!isIotDevice);
            ivPreset.setEnabled(true);
            ivPtzView.setChecked(true);

            // Tour is disabled for cloud devices not added by IP, and for IP-added devices whose
            // stored uid reads "false". Otherwise IoT alone decides.
            boolean isHiddenDevice = (device.isHsCloudDevice() && !device.isIpAdd())
                    || (("false").equals(QvDeviceBean_Table.getUid(device.getCid())) && device.isIpAdd());

            if(isHiddenDevice){
                ivTour.setEnabled(false);
            }else {
                if (isIotDevice) {
                    ivTour.setEnabled(false);
                } else {
                    ivTour.setEnabled(true);
                }
            }
            // Without a capability entry the IoT-based defaults apply. With one, a value of 1 at
            // index 4, 5, 3 or 7 disables zoom, focus, aperture or preset. Example: [0, 0, 1, 0,
            // 1] disables only zoom.
            if(list==null){
                ivFocalLength.setEnabled(!isIotDevice);
                ivAperture.setEnabled(!isIotDevice);
                ivNearfocus.setEnabled(!isIotDevice);
                ivPreset.setEnabled(true);
            }
            if(list!=null && list.size()>4 && list.get(4)==1){
                ivFocalLength.setEnabled(false);
            }
            if(list!=null && list.size()>5 && list.get(5)==1){
                ivNearfocus.setEnabled(false);
            }
            if(list!=null && list.size()>3 && list.get(3)==1){
                ivAperture.setEnabled(false);
            }
            if(list!=null && list.size()>7 && list.get(7)==1){
                ivPreset.setEnabled(false);
            }
        } else if (type == MENU_TYPE_STREAM) {
            // The stream row is synced only in single-window mode. In multi-window layouts it
            // keeps its last state.
            if (rbOne.isChecked()) {
                refreshStreamType();
                if (getParentP().getCurrentPc() != null) {
                    refreshSecondMenuStream(getParentP().getCurrentPc().getStream());
                }
            }
        }
    }

    public void showalarmVoiceLightSwitchView(){
        showPopupWindow(R.layout.play_preview_view_red_blue_light_menu);
    }

    /**
     * Reports both ends of a press to the parent's executeCommand: false on press, true on release
     * or cancel. Cancel is included so a gesture taken over by a parent view still ends the
     * command.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (getParent() == null) {
            parentFragment = (PreviewFragmentQv) getParentFragment();
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().executeCommand(view, false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().executeCommand(view, true);
                break;
            default:
                break;
        }
        // Returning true consumes the whole gesture, so these buttons never also produce a click.
        return true;
    }

    /**
     * Selects and colours the stream radio without calling the presenter, because the listener is
     * detached. Types outside 1 to 3 leave the selection unchanged.
     */
    public void refreshSecondMenuStream(int streamType) {
        rgStreamGroup.setOnCheckedChangeListener(null);
        switch (streamType) {
            case 1:
                rbMainStream.setChecked(true);
                setRbStatusColor(1);
                break;

            case 2:
                rbSubStream.setChecked(true);
                setRbStatusColor(2);
                break;

            case 3:
                rbThirdStream.setChecked(true);
                setRbStatusColor(3);
                break;
        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    /**
     * isEnable needs at least three entries, in the order auto, open, close; a shorter array
     * throws ArrayIndexOutOfBoundsException. The group listener is detached, so the new selection
     * does not send smartLightSwitch.
     */
    public void refreshSecondMenuLight(int lightStatus, boolean[] isEnable) {
        rgLightGroup.setOnCheckedChangeListener(null);

        rbAutoLight.setEnabled(isEnable[0]);
        rbOpenLight.setEnabled(isEnable[1]);
        rbCloseLight.setEnabled(isEnable[2]);

        switch (lightStatus) {
            case 0:
                rbCloseLight.setChecked(true);
                break;
            case 1:
                rbOpenLight.setChecked(true);
                break;
            case 2:
                rbAutoLight.setChecked(true);
                break;
            default:
                break;
        }

        rgLightGroup.setOnCheckedChangeListener(lightChangeListener);

    }

    /**
     * Returns null when the parent fragment cannot be found. Otherwise it reads the play window
     * from the parent's presenter on each call rather than from the cache.
     */
    public PlayWindow getPlayWindow() {
        if (!isParentAttached()) {
            return null;
        }

        return getParent().getP().getPlayWindow();
    }

    /**
     * The parent check runs first, so the helper only receives a play window obtained while a
     * parent exists.
     */
    public boolean isDigitalZoomMode() {
        return isParentAttached() && PlayWindowHelper.isDigitalZoomMode(getPlayWindow());
    }

    public boolean isPtzMode() {
        return isParentAttached() && PlayWindowHelper.isPtzMode(getPlayWindow());
    }

    private boolean isParentAttached() {
        return (getParent() != null);
    }

    /**
     * Leaves the toggles in the same state dismissPopupWindow does, without touching the popup.
     */
    public void resetPtzButtonState() {
        ivFocalLength.setChecked(false);
        ivNearfocus.setChecked(false);
        ivAperture.setChecked(false);
        ivPreset.setChecked(false);
        ivTour.setChecked(false);
        ivPtzView.setChecked(true);
        ivMore.setChecked(false);
        ivPreset.setClickable(true);
        ivPtzView.setClickable(false);
        ivTour.setClickable(true);
        ivMore.setClickable(true);
    }
    //红蓝灯切换设置图片
    private void setRedBlueLightEnableShow(boolean enable) {
        // The null check covers the time before the light popup has been built.
        if (ivRedBlueLight != null) {
            if (enable)
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_pre);
            else
                ivRedBlueLight.setImageResource(R.drawable.play_red_blue_n);
        }
    }

    //声音设置图片
    private void setAlarmVoiceEnableShow(boolean enable) {
        // Without a current player core, or while it is talking, the unpressed icon is shown
        // whatever the switch state. Otherwise on shows the pressed icon and off the normal one.
        if (ivAlarmVoice != null) {
            if (enable) {
                if (getParent() == null || getParent().getP() == null || getParent().getP().getCurrentPc() == null) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                    return;
                }

                if (getParent().getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_pre);
                }
            } else {
                if (getParent() == null || getParent().getP() == null || getParent().getP().getCurrentPc() == null) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                    return;
                }

                if (getParent().getP().getCurrentPc().isTalking()) {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_unpress);
                } else {
                    ivAlarmVoice.setImageResource(R.drawable.play_voice_n);
                }
            }
        }

    }

}
