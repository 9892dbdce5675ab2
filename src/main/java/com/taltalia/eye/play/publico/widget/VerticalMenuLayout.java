/*
 * Hosts the preview screen's second-level menus in one LinearLayout: window count, stream choice,
 * PTZ tools, smart light, and the alarm siren with the red-blue light. showSecondMenuView makes
 * one group visible at a time. User choices go to the presenter reached through the fragment given
 * to attachFragment, so that call must come before any listener fires. The PTZ checkboxes open one
 * PopupWindow at a time: initPopupWindow inflates a fresh layout, wires its buttons back to this
 * class and replaces mPopWindow, and showPopupWindow then places it. The refresh methods detach
 * their RadioGroup listener while they set a button, so syncing the UI never sends a command back.
 * isOpenLight and isOpenAlarmVoice are flipped by clicks and overwritten by enableRedBlueLight,
 * and presetPos is set by the picker and read by the preset buttons.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.eye.play.ui.contract.PreviewContractQv;
import com.taltalia.eye.play.ui.contract.SecondMenuContract;
import com.taltalia.eye.play.ui.presenter.PreviewPresenterQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.play.ui.view.viewstub.PreviewPtzController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 说明：预览垂直方向二级菜单布局
 */
public class VerticalMenuLayout extends LinearLayout implements SecondMenuContract.View,
        View.OnClickListener, View.OnTouchListener,
        PresetNumberPicker.OnScrollListener {
    private static final int MD_SET_PRESET = 8;
    private static final int MD_DELETE_PRESET = 9;
    private static final int MD_GOTO_PRESET = 39;

    /**
     * Container for the window-count buttons; it is the group shown when showSecondMenuView gets
     * 0.
     */
    private LinearLayout windowGroup;
    private LinearLayout llCloudGroup;//ptz二级菜单布局
    /**
     * rgWindow holds the 1, 4, 9 and 16 window buttons, and wndNumChangeListener turns each check
     * into a window switch.
     */
    RadioGroup rgWindow, rgAlarmVoiceLight;
    private CheckBox ivMore;
    private CheckBox ivFocalLength, ivAperture, ivNearfocus, ivPreset, ivTour, ivPtz;
    private RadioButton ivAlarmVoice, ivRedBlueLight;

    public static int lastWndNum = 4;
    private ImageView tvAllPlay, tvAllStop;
    private RadioButton rbOne,  rbFour, rbNine, rbSixteen;
    /**
     * Fragment set by attachFragment. Nearly every handler and getParentP dereference it, so a
     * click or touch arriving before attachFragment throws NullPointerException.
     */
    private PreviewFragmentQv parent;

    private SimpleOperationListener operationListener;
    /**
     * Root of the most recently inflated popup layout; each initPopupWindow call replaces it.
     */
    View popView;
    /**
     * Plus and minus buttons of the focal-length, focus or aperture popup; their touches reach
     * onTouch, which sends press and release commands through the fragment.
     */
    private ImageView ivReduce, ivAdd;
    private ImageView ivAddFocal, ivReduceFocal, ivAddFocus, ivReduceFocus, ivAddAperture, ivReduceAperture;
    /**
     * Click filter with a 500 ms window, used when the PTZ controller view reports that it is
     * showing a dialog.
     */
    private final QvClickFilter filterPause = new QvClickFilter(500); // 点击过滤器
    /**
     * The single popup for the PTZ tools; initPopupWindow dismisses the old instance before
     * assigning a new one.
     */
    private PopupWindow mPopWindow;
    private LinearLayout llFocalLength, llAperture, llNearfocus;
    private Button btnPresetDele, btnPresetSet, btnPresetGoto;
    private Button btnPresetStart, btnPresetStop;
    /**
     * Number picker from the preset or tour popup; onScrollCompleted copies its value into
     * presetPos.
     */
    private PresetPicker presetPicker;

    private LinearLayout llStreamLayout;//码流二级菜单布局
    private LinearLayout llMenuSecondLight;//灯光二级菜单布局
    private LinearLayout llMenuAlarmVoiceLight;  //  红蓝 警笛 补光灯
    private RadioGroup rgStreamGroup;
    private RadioGroup rgLightGroup;
    private RadioButton rbMainStream, rbSubStream,rbThirdStream;
    private RadioButton rbAutoLight;
    private RadioButton rbOpenLight;
    private RadioButton rbCloseLight;
    /**
     * This view's own record of whether the red-blue or fill light is on. onClick flips it, and
     * enableRedBlueLight resets it from the device state map.
     */
    private boolean isOpenLight;
    MyPtzControllerView mpcPtz;
    /**
     * This view's own record of whether the siren is on. onClick flips it only when a call is not
     * in progress, and enableRedBlueLight resets it from map key 3.
     */
    private boolean isOpenAlarmVoice;

    /**
     * Standard view constructors; child lookups wait for onFinishInflate because the children do
     * not exist until inflation finishes.
     */
    public VerticalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMenuLayout(Context context) {
        super(context);
    }

    /**
     * Presenter of the attached fragment; it throws NullPointerException if attachFragment has not
     * run yet.
     */
    private PreviewPresenterQv getParentP(){
        return parent.getP();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order matters: setListener uses rgStreamGroup, which initView looks up, so initView
        // must run first, and init builds operationListener before anyone can ask for it.
        initView();
        init();
        setListener();
    }

    private void setListener() {
        // The stream listener is attached only after the group exists; refreshSecondMenuStream
        // later detaches and reattaches it around programmatic checks.
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    private void init() {
        windowGroup = findViewById(R.id.menu_second_home);
        llCloudGroup = findViewById(R.id.menu_second_direction);
        // The PTZ tool row starts hidden and appears only when showSecondMenuView gets 2.
        llCloudGroup.setVisibility(View.GONE);
        rgWindow = findViewById(R.id.window_group);
        rgAlarmVoiceLight = findViewById(R.id.preview_rg_alarm_voice_light_group);

        tvAllPlay = findViewById(R.id.bt_all_play);
        // The all-play button starts hidden. operationListener later shows exactly one of the play
        // and stop buttons.
        tvAllPlay.setVisibility(View.GONE);
        tvAllStop = findViewById(R.id.bt_all_close);
        tvAllPlay.setOnClickListener(this);
        tvAllStop.setOnClickListener(this);

        rbOne = findViewById(R.id.bt_one);
        rbFour = findViewById(R.id.bt_four);
        // Four windows is pre-checked before wndNumChangeListener is attached two lines below, so
        // this initial check does not trigger a window switch.
        rbFour.setChecked(true);
        rbNine = findViewById(R.id.bt_nine);
        rbSixteen = findViewById(R.id.bt_sixteen);
        rgWindow.setOnCheckedChangeListener(wndNumChangeListener);
        ivAlarmVoice = findViewById(R.id.iv_alarm_voice);
        ivRedBlueLight = findViewById(R.id.iv_red_blue_light);
        rgAlarmVoiceLight.setOnCheckedChangeListener(wndNumChangeListener);
        // Both alarm buttons send clicks to onClick, which flips the on or off state and sends the
        // light or siren command.
        ivRedBlueLight.setOnClickListener(this);
        ivAlarmVoice.setOnClickListener(this);
        rgAlarmVoiceLight.setOnClickListener(this);
        // Callbacks that other parts of the preview use, through getOperationListener, to keep
        // these buttons in step with playback. operateWhichCheck calls setChecked while
        // wndNumChangeListener is attached, so it also triggers windowNumChangeSwitch;
        // refreshWndNum is the path that does not. Counts other than 1, 4, 9 and 16 leave the
        // selection as it is.
        operationListener = new SimpleOperationListener() {
            @Override
            public void operateCloseOrPlay(boolean isClosed) {
                // isClosed true shows the stop-all button and hides play-all; false does the
                // reverse, so exactly one of the two is visible after each call.
                if (isClosed) {
                    tvAllStop.setVisibility(View.VISIBLE);
                    tvAllPlay.setVisibility(View.GONE);
                } else {
                    tvAllPlay.setVisibility(View.VISIBLE);
                    tvAllStop.setVisibility(View.GONE);
                }
            }

            @Override
            public void operateWhichCheck(int wndNum) {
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
                }
            }
        };

        // All seven PTZ checkboxes send clicks to onClick, which keeps at most one of them checked
        // and opens that button's popup.
        ivFocalLength = findViewById(R.id.bt_focal_length);
        ivFocalLength.setOnClickListener(this);
        ivNearfocus = findViewById(R.id.bt_nearfocus);
        ivNearfocus.setOnClickListener(this);
        ivAperture = findViewById(R.id.bt_large_aperture);
        ivAperture.setOnClickListener(this);
        ivPreset = findViewById(R.id.bt_preset);
        ivPreset.setOnClickListener(this);
        ivTour = findViewById(R.id.bt_tour);
        ivTour.setOnClickListener(this);
        ivPtz = findViewById(R.id.bt_ptz);
        ivPtz.setOnClickListener(this);
        ivMore = findViewById(R.id.bt_more);
        ivMore.setOnClickListener(this);
    }

    // 一个分组内的RadioButton互斥
    public RadioGroup.OnCheckedChangeListener wndNumChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Applies a new window count. With no presenter view it returns before doing anything,
        // including the delay refresh. Otherwise it sends the count to the presenter and sets
        // clickManyWindow. One window re-enables the bottom menu's stream button; 4, 9 or 16
        // disable it and call restoreWindowNumSwitchMenu. Example: checking bt_nine gives
        // windowNumChangeSwitch(9), clickManyWindow true and the disabled stream icon.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            PreviewContractQv.View currView = getParentP().getV();
            if (currView == null)
                return;
            parent.refreshDelay();
            if (checkedId == R.id.bt_one) {
                // Single-window mode is the only mode in which the bottom menu's stream switch
                // stays clickable.
                getParentP().windowNumChangeSwitch(1);
                getParentP().clickManyWindow = false;
                if (currView.getBottomMenu() != null && currView.getBottomMenu().ivStream != null) {
                    currView.getBottomMenu().ivStream.setClickable(true);
                    currView.getBottomMenu().ivStream.setImageResource(R.drawable.play_selector_playback_btn_sub_stream);
                }
            } else if (checkedId == R.id.bt_four) {
                getParentP().windowNumChangeSwitch(4);
                getParentP().clickManyWindow = true;
                if (currView.getBottomMenu() != null && currView.getBottomMenu().ivStream != null) {
                    currView.getBottomMenu().ivStream.setClickable(false);
                    currView.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    // restoreWindowNumSwitchMenu runs only when the bottom menu and its stream
                    // button both exist, because it sits inside the same null check.
                    getParentP().restoreWindowNumSwitchMenu();
                }
            } else if (checkedId == R.id.bt_nine) {
                getParentP().windowNumChangeSwitch(9);
                getParentP().clickManyWindow = true;
                if (currView.getBottomMenu() != null && currView.getBottomMenu().ivStream != null) {
                    currView.getBottomMenu().ivStream.setClickable(false);
                    currView.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    getParentP().restoreWindowNumSwitchMenu();
                }

            } else if (checkedId == R.id.bt_sixteen) {
                getParentP().windowNumChangeSwitch(16);
                getParentP().clickManyWindow = true;
                if (currView.getBottomMenu() != null && currView.getBottomMenu().ivStream != null) {
                    currView.getBottomMenu().ivStream.setClickable(false);
                    currView.getBottomMenu().ivStream.setImageResource(R.drawable.live_btn_sub_stream_disable);
                    getParentP().restoreWindowNumSwitchMenu();
                }
            }
        }

    };

    // 一个分组内的RadioButton互斥
    public RadioGroup.OnCheckedChangeListener AlarmVoiceLightChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.iv_red_blue_light) {
                int currentWndNum = getParentP().getPlayWindow().getCurrentPosition();
                SubChannel channel = getParentP().getVideoPlayer().getChannel(currentWndNum);
                if (channel != null) {
                    if (isOpenLight) { // 现在开启状态
                        if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3)
                            getParentP().getCurrentPc().setLightAlarmState(2, 0);
                        else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3)
                            getParentP().getCurrentPc().setLightAlarmState(4, 0);
                    } else {

                        if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3)
                            getParentP().getCurrentPc().setLightAlarmState(2, 1);
                        else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3)
                            getParentP().getCurrentPc().setLightAlarmState(4, 1);
                    }
                }
            } else if (checkedId == R.id.preview_rb_sub_stream && getParent() != null && getParentP() != null
                    && getParentP().getCurrentPc() != null && !getParentP().getCurrentPc().isTalking()) {
                isOpenAlarmVoice = !isOpenAlarmVoice;
                if (isOpenAlarmVoice)// 现在开启状态
                    getParentP().getCurrentPc().setLightAlarmState(3, 0);
                else
                    getParentP().getCurrentPc().setLightAlarmState(3, 1);
            }
        }
    };

    /**
     * ###################################### begin of preset bt
     * #####################################
     */

    private int presetPos = 0;

    @Override
    public void onScrollStateChange(PresetNumberPicker view, int scrollState) {

    }

    /**
     * Called when the picker stops scrolling. Integer.valueOf parses the picker text, so "005"
     * gives 5 and text that is not a number throws NumberFormatException.
     */
    @Override
    public void onScrollCompleted() {
        // presetPos keeps its last parsed value until the next completed scroll. Resetting the
        // picker to "000" in initPopupWindow does not change it.
        presetPos = Integer.valueOf(presetPicker.getNumber());
    }

    /**
     * ######################################## end of preset bt
     * #####################################
     */

    @Override
    public void onClick(View v) {
        // Every click first restarts the fragment's delay timer. The seven PTZ checkboxes are
        // handled next and return before ClickFilter, so only the remaining buttons are throttled.
        parent.refreshDelay();
        // A checked focal-length button opens its popup and unchecks near focus, aperture, preset
        // and tour. Unchecking it closes any open popup. The near-focus and aperture branches
        // follow the same pattern.
        if (v.getId() == R.id.bt_focal_length) {
            if (ivFocalLength.isChecked()) {
                showPopupWindow(R.layout.play_pop_focus_length);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow())
                    dismissPopupWindow();
            }
            return;
        } else if (v.getId() == R.id.bt_nearfocus) {
            if (ivNearfocus.isChecked()) {
                showPopupWindow(R.layout.play_pop_nearfocus);
                ivFocalLength.setChecked(false);
                ivAperture.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow())
                    dismissPopupWindow();
            }
            return;
        } else if (v.getId() == R.id.bt_large_aperture) {
            if (ivAperture.isChecked()) {
                showPopupWindow(R.layout.play_pop_aperture);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivTour.setChecked(false);
            } else {
                if (isShowPopWindow())
                    dismissPopupWindow();
            }
            return;
        } else if (v.getId() == R.id.bt_preset) {
            if (ivPreset.isChecked()) {
                showPopupWindow(R.layout.play_pop_preset);
                // While the preset popup is open its button is not clickable, so tapping it again
                // cannot uncheck it. The other three popup buttons are made clickable again, and
                // dismissPopupWindow or resetPtzButtonState restores this one.
                ivPreset.setClickable(false);
                ivPtz.setClickable(true);
                ivTour.setClickable(true);
                ivMore.setClickable(true);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivAperture.setChecked(false);
                ivTour.setChecked(false);
                ivMore.setChecked(false);
                ivPtz.setChecked(false);
            } else {
                if (isShowPopWindow())
                    dismissPopupWindow();
            }
            return;
        } else if (v.getId() == R.id.bt_tour) {
            // Tour, ptz and more have no unchecked branch. Their buttons turn unclickable while
            // checked, so only another PTZ button, dismissPopupWindow or resetPtzButtonState
            // unchecks them.
            if (ivTour.isChecked()) {
                ivTour.setClickable(false);
                ivPreset.setClickable(true);
                ivPtz.setClickable(true);
                ivMore.setClickable(true);
                showPopupWindow(R.layout.play_pop_tour);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivMore.setChecked(false);
                ivPtz.setChecked(false);
            }
            return;
        } else if (v.getId() == R.id.bt_ptz) {
            if (ivPtz.isChecked()) {
                ivPtz.setClickable(false);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivMore.setChecked(false);
                ivTour.setChecked(false);
                showPopupWindow(R.layout.play_pop_ptz_controllers);
                ivPreset.setClickable(true);
                ivTour.setClickable(true);
                ivMore.setClickable(true);
            }
            return;
        } else if (v.getId() == R.id.bt_more) {
            if (ivMore.isChecked()) {
                ivMore.setClickable(false);
                ivPreset.setClickable(true);
                ivTour.setClickable(true);
                ivPtz.setClickable(true);
                showPopupWindow(R.layout.play_pop_ptz_controller);
                ivFocalLength.setChecked(false);
                ivNearfocus.setChecked(false);
                ivPreset.setChecked(false);
                ivAperture.setChecked(false);
                ivPtz.setChecked(false);
                ivTour.setChecked(false);
            }
            return;
        }
        // ClickFilter is keyed by view id, so a rapid repeat on the same button is dropped while
        // clicks on different buttons still pass.
        if (ClickFilter.filter(v.getId())) return;
        int i = v.getId();
        if (i == R.id.bt_all_close) {
            getParentP().allStopSwitch(true, false);

        } else if (i == R.id.bt_all_play) {
            getParentP().allPlaySwitch();

        } else if (i == R.id.btn_presetDete) {//删除预置点
            // Preset commands use byte codes 10 for delete, 9 for set and 11 for goto, each with
            // the preset number from presetPos. The success message appears right after the
            // command is handed to the presenter.
            getParentP().execPtzPresetCmd((byte) 10, presetPos);
            parent.showMessage(R.string.delete_succeed);
        } else if (i == R.id.btn_presetSet) {//设置预置点
            getParentP().execPtzPresetCmd((byte) 9, presetPos);
            parent.showMessage(R.string.general_setup_succeed);
        } else if (i == R.id.btn_presetGoto) {//转到预置点
            getParentP().execPtzPresetCmd((byte) 11, presetPos);
            parent.showMessage(R.string.key_operation_success);
        } else if (i == R.id.iv_red_blue_light) {
            // Reads the light fields of the channel in the current window. When the channel is
            // null, nothing changes, including isOpenLight.
            int currentWndNum = getParentP().getPlayWindow().getCurrentPosition();
            SubChannel channel = getParentP().getVideoPlayer().getChannel(currentWndNum);
            if (channel != null) {
                // isOpenLight flips before the command is chosen, so the second argument is 0 when
                // the light is now on and 1 when it is now off.
                isOpenLight = !isOpenLight;
                if (isOpenLight) { // 现在开启状态

                    // Light type 2 (red-blue) is used when the fill-light mode is 3 and the
                    // red-blue state is not, and type 4 (fill light) in the reverse case. Example:
                    // red-blue state 1 with fill mode 3 becomes setLightAlarmState(2, 0) after the
                    // flip. If both values are 3, or neither is, no command is sent, yet the flag
                    // has already flipped.
                    if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3)
                        getParentP().getCurrentPc().setLightAlarmState(2, 0);
                    else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3)
                        getParentP().getCurrentPc().setLightAlarmState(4, 0);
                } else {

                    if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3)
                        getParentP().getCurrentPc().setLightAlarmState(2, 1);
                    else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3)
                        getParentP().getCurrentPc().setLightAlarmState(4, 1);
                }
            }
        } else if (i == R.id.iv_alarm_voice && getParent() != null && getParentP() != null
                && getParentP().getCurrentPc() != null && !getParentP().getCurrentPc().isTalking()) {
            isOpenAlarmVoice = !isOpenAlarmVoice;
            if (isOpenAlarmVoice)// 现在开启状态
                getParentP().getCurrentPc().setLightAlarmState(3, 0);
            else
                getParentP().getCurrentPc().setLightAlarmState(3,1);
        }
    }

    /**
     * Looks up the stream and smart-light views. The light group gets its listener only in
     * refreshSecondMenuLight, so light buttons send nothing until that method has run once.
     */
    private void initView() {
        llStreamLayout = findViewById(R.id.preview_ll_menu_vertical_stream);
        rgStreamGroup = findViewById(R.id.preview_rg_stream_group);
        rbMainStream = findViewById(R.id.preview_rb_main_stream);
        rbSubStream = findViewById(R.id.preview_rb_sub_stream);
        rbThirdStream = findViewById(R.id.preview_rb_third_stream);
        llMenuSecondLight = findViewById(R.id.preview_ll_menu_vertical_smart_light);
        llMenuAlarmVoiceLight = findViewById(R.id.preview_ll_menu_vertical_alarm_voice_light);
        rgLightGroup = findViewById(R.id.preview_rg_smart_light_group);
        rbAutoLight = findViewById(R.id.preview_rb_auto_light);
        rbOpenLight = findViewById(R.id.preview_rb_open_light);
        rbCloseLight = findViewById(R.id.preview_rb_close_light);
    }

    /**
     * Must be called before the user can touch this menu, since parent backs getParentP, the
     * popups and every handler.
     */
    public void attachFragment(PreviewFragmentQv fragment) {
        parent = fragment;
    }

    /**
     * Returns the listener built in init, which is null until inflation has finished.
     */
    public SimpleOperationListener getOperationListener(){
        return operationListener;
    }

    /**
     * initPopupWindow first builds a new mPopWindow. The preset, tour and more popups, and the
     * joystick popup, open at the right edge, vertically centred and offset by dp_100. The
     * single-adjustment popups open at the top with y equal to Constants.gridBottomPos minus twice
     * first_menu_height. Example: 1200 and 96 give y 1008.
     */
    public void showPopupWindow(int popId) {
        // popID 为布局ID
        initPopupWindow(popId);
        if (isShowPopWindow())
            mPopWindow.dismiss();
        if (popId == R.layout.play_pop_preset || popId == R.layout.play_pop_tour || popId == R.layout.play_pop_ptz_controller) {
            // The popup layout's root must have a background, or getBackground() returns null and
            // setAlpha throws. An alpha of 100 out of 255 makes that background mostly
            // see-through.
            popView.getBackground().setAlpha(100);
            float menuHeight = getResources().getDimension(R.dimen.first_menu_height);
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_100), 0);
        } else if (popId == R.layout.play_pop_ptz_controllers) {

            float menuHeight = getResources().getDimension(R.dimen.first_menu_height);
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_100), 0);
        } else {
            popView.getBackground().setAlpha(100);
            int menuHeight = (int) getResources().getDimension(R.dimen.first_menu_height);
            // The menu height is cast to int before the subtraction, so the vertical offset is in
            // whole pixels.
            mPopWindow.showAtLocation(parent.getActivity().getWindow().getDecorView(), Gravity.TOP,
                    0, Constants.gridBottomPos - 2 * menuHeight);
        }
    }

    /**
     * Returns false before any popup has been created, which lets callers skip the null check.
     */
    public boolean isShowPopWindow() {
        if (mPopWindow != null && mPopWindow.isShowing())
            return true;
        return false;
    }

    /**
     * Does nothing when no popup is showing, so button states are left as they are in that case.
     * Otherwise it unchecks all seven PTZ buttons and makes the four buttons that lock themselves
     * clickable again.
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
            ivPtz.setChecked(false);
            ivPreset.setClickable(true);
            ivPtz.setClickable(true);
            ivTour.setClickable(true);
            ivMore.setClickable(true);
        }
    }

    /**
     * Drives the plus and minus buttons. A press calls executeCommand with false, and a release or
     * cancel calls it with true, so the end signal is sent even when the gesture is taken away.
     * Returning true consumes the event, so these buttons never get click callbacks.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        parent.refreshDelay();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.executeCommand(v, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.executeCommand(v, true);
                break;
        }
        return true;

    }


    /**
     * Inflates the layout with a null root, so the root's layout_ attributes are ignored and the
     * width comes from the code below. Views are looked up per layout, and the listeners are bound
     * through the shared checks near the end. The old popup is dismissed, and a new PopupWindow of
     * wrap-content height takes its place.
     */
    private void initPopupWindow(int popID) {

        popView = LayoutInflater.from(parent.getActivity()).inflate(popID, null);

        // The focal, focus and aperture popups each fill only ivAdd and ivReduce, which get their
        // touch listeners after the branches.
        if (popID == R.layout.play_pop_focus_length) {
            ivAdd = popView.findViewById(R.id.add_focal_length);
            ivReduce = popView.findViewById(R.id.reduce_focal_length);
        } else if (popID == R.layout.play_pop_nearfocus) {
            ivAdd = popView.findViewById(R.id.add_focus);
            ivReduce = popView.findViewById(R.id.reduce_focus);
        } else if (popID == R.layout.play_pop_aperture) {
            ivAdd = popView.findViewById(R.id.add_aperture);
            ivReduce = popView.findViewById(R.id.reduce_aperture);
        } else if (popID == R.layout.play_pop_preset) {
            // Buttons of the preset popup; they get listeners below only when the picker and all
            // three buttons are found.
            presetPicker = popView.findViewById(R.id.presetPicker);
            btnPresetDele = popView.findViewById(R.id.btn_presetDete);
            btnPresetSet = popView.findViewById(R.id.btn_presetSet);
            btnPresetGoto = popView.findViewById(R.id.btn_presetGoto);
        } else if (popID == R.layout.play_pop_tour) {
            presetPicker = popView.findViewById(R.id.presetPicker);
            // The tour popup reuses the preset picker but sets the tour range on it before the
            // shared setup.
            presetPicker.setTourMaxNumber();
            btnPresetStart = popView.findViewById(R.id.btn_presetCall);
            btnPresetStop = popView.findViewById(R.id.btn_presetStop);
        }else if (popID == R.layout.play_pop_ptz_controller){
            // The more popup combines focal length, aperture and focus. It has three selector
            // checkboxes and six plus or minus buttons, and each of those buttons sends presses
            // through onTouch.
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
            ivNewFocalLength.setChecked(true);
            ivNewAperture = popView.findViewById(R.id.iv_perture);
            ivNewNearfocus = popView.findViewById(R.id.iv_nearfocus);
            ivNewFocalLength.setOnClickListener(this);
            ivNewNearfocus.setOnClickListener(this);
            ivNewAperture.setOnClickListener(this);
            ivAddFocal.setOnTouchListener(this);
            ivReduceFocal.setOnTouchListener(this);
            ivAddFocus.setOnTouchListener(this);
            ivReduceFocus.setOnTouchListener(this);
            ivAddAperture.setOnTouchListener(this);
            ivReduceAperture.setOnTouchListener(this);
            // The rest of this branch only enables or disables selectors. It stops early when the
            // window is not in PTZ mode, the channel is missing or the device is unknown.
            PlayWindow playWindow = getParentP().getPlayWindow();
            if (!playWindow.isPtzMode()) {
                return;
            }
            SubDevice channel = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());
            if (channel == null) {
                return;
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                return;
            }
            // Capability flags are stored per channel under the key "cid:channelNo". A flag of 1
            // at index 5 disables near focus, and at index 3 it disables aperture. The size checks
            // keep short lists from throwing. Example: [0,0,0,1,0,0] disables aperture only.
            String key = channel.getCid() + ":" + getParentP().getCurrentPc().getChannelNo();
            List<Integer> ptzEnable = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            boolean isIot = device.isIotDevice();
            // IoT devices lose aperture and near focus whatever the flags say; the flags can only
            // disable a selector further, never enable one.
            ivNewAperture.setEnabled(!isIot);
            ivNewNearfocus.setEnabled(!isIot);
            if (ptzEnable == null) {
                ivNewAperture.setEnabled(!isIot);
                ivNewNearfocus.setEnabled(!isIot);
            }
            if (ptzEnable != null && ptzEnable.size() > 5) {
                if (ptzEnable.get(5) == 1) {
                    ivNewNearfocus.setEnabled(false);
                }
            }
            if (ptzEnable != null && ptzEnable.size() > 3) {
                if (ptzEnable.get(3) == 1) {
                    ivNewAperture.setEnabled(false);
                }
            }
        } else if (popID == R.layout.play_pop_ptz_controllers){
            // Joystick popup. Each direction is sent as a setPtz code: 0 up, 1 down, 2 left, 3
            // right, and 4 when the finger lifts.
            mpcPtz = popView.findViewById(R.id.mpc_view);
            /*   云台控制   */
            ptzController = new PreviewPtzController(mpcPtz);
            CircleWheelView.CircleClickListener circleClickListener = new CircleWheelView.CircleClickListener(){

                @Override
                public void onUpClick() {
                    getParentP().getV().setPtz(0);
                }

                @Override
                public void onDownClick() {
                    getParentP().getV().setPtz(1);
                }

                @Override
                public void onLeftClick() {
                    getParentP().getV().setPtz(2);
                }

                @Override
                public void onRightClick() {
                    getParentP().getV().setPtz(3);
                }

                @Override
                public void onActionUp() {
                    getParentP().getV().setPtz(4);
                }
            };
            ptzController.setCircleClickListener(circleClickListener);
            ptzController.setPtzOnItemClickListener(new MyPtzControllerView.OnItemClickListener() {
                @Override
                public void onShowDialog() {
                    filterPause.filter();
                }

                @Override
                public void onModeChange(boolean isPTZMode) {
                    // When the controller leaves PTZ mode, the preset list of the current player
                    // core is requested again.
                    LogUtil.i("onModeChange is ptz mode: " + isPTZMode);
                    if (!isPTZMode) {
                        getParentP().getPresetList(getParentP().getCurrentPc());
                    }
                }

                @Override
                public void onCallFunction(int type, int index, int param) {

                }

                @Override
                public void onPresetSelect(PTZPresetBean preset) {
                    // The preset callbacks each pass the current player core with the preset data
                    // to the presenter, which does the selecting, photo lookup, thumbnail update,
                    // deleting and adding.
                    getParentP().setPreset(getParentP().getCurrentPc(), preset);

                }

                @Override
                public File onPresentAddRequired() {
                    return getParentP().getPresetPhoto(getParentP().getCurrentPc());
                }

                @Override
                public void onThumbnailUpdate(PTZPresetBean preset) {
                    getParentP().updatePresetThumbnail(getParentP().getCurrentPc(), preset);

                }

                @Override
                public void onPresentDelete(List<PTZPresetBean> list) {
                    getParentP().deletePreset(getParentP().getCurrentPc(), list);
                }

                @Override
                public void onPresetAdd(PTZPresetBean ptzPresetBean) {
                    getParentP().addPreset(getParentP().getCurrentPc(), ptzPresetBean);

                }
            });
        }
        // Only popups that found both plus and minus buttons get touch handling here.
        if (ivAdd != null && ivReduce != null) {
            ivAdd.setOnTouchListener(this);
            ivReduce.setOnTouchListener(this);
        }
        // The preset popup is bound when the picker and its three buttons are all present. The
        // picker starts at "000", and its buttons reach onClick.
        if (presetPicker != null && btnPresetDele != null && btnPresetGoto != null && btnPresetSet != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");
            btnPresetSet.setOnClickListener(this);
            btnPresetDele.setOnClickListener(this);
            btnPresetGoto.setOnClickListener(this);
        }
        // The tour popup is bound when the picker and its start and stop buttons are present.
        if (presetPicker != null && btnPresetStart != null && btnPresetStop != null) {
            presetPicker.setOnScrollListener(this);
            presetPicker.setNumber("000");
            btnPresetStart.setOnClickListener(this);
            btnPresetStop.setOnClickListener(this);
        }
        // The previous popup must be dismissed before the field is overwritten. Otherwise it would
        // stay on screen with no reference left to close it.
        if (mPopWindow != null)
            mPopWindow.dismiss();
        int pWidth;
        // The width is a share of the screen width: 3/8 for the preset, tour and more popups, 2/8
        // for the joystick, and 5/8 for the rest. Example: 1920 px gives 720, 480 or 1200.
        if (popID == R.layout.play_pop_preset || popID == R.layout.play_pop_tour || popID == R.layout.play_pop_ptz_controller) {
            pWidth = (int) (AppVariate.getScreenWidth() * 3 / 8f);
        } else if (popID == R.layout.play_pop_ptz_controllers) {
            pWidth = (int) (AppVariate.getScreenWidth() * 2 / 8f);
        } else {
            pWidth = (int) (AppVariate.getScreenWidth() * 5 / 8f);
        }
        mPopWindow = new PopupWindow(popView,
                pWidth,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Syncs the window-count buttons without switching windows. The listener is removed during
     * setChecked and restored afterwards. Counts other than 1, 4, 9 and 16 leave the current
     * choice checked.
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
        }
        rgWindow.setOnCheckedChangeListener(wndNumChangeListener);
    }

    /**
     * Unlike dismissPopupWindow, this runs whether or not a popup is showing and does not close
     * one. It also leaves ivPtz checked while making it clickable again.
     */
    public void resetPtzButtonState() {
        ivFocalLength.setChecked(false);
        ivNearfocus.setChecked(false);
        ivAperture.setChecked(false);
        ivPreset.setChecked(false);
        ivTour.setChecked(false);
        ivMore.setChecked(false);
        ivPreset.setClickable(true);
        ivPtz.setClickable(true);
        ivTour.setClickable(true);
        ivMore.setClickable(true);
    }

    /**
     * Acts on the current mPopWindow, so it must follow showPopupWindow. Each new popup starts
     * without these settings. A background drawable is what lets a PopupWindow be dismissed by
     * touches outside it on older Android releases.
     */
    public void setOutSideDimiss() {
        mPopWindow.setTouchable(true); // 设置PopupWindow可触摸
        mPopWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        mPopWindow.setBackgroundDrawable(new BitmapDrawable()); // 必须要给调用这个
    }

    /**
     * The map keys are 2 for red-blue, 3 for siren and 4 for fill-light mode, as built in
     * showSecondMenuView. A value of 0 means on and 3 hides the button. A null map makes both
     * buttons invisible while keeping their space. Example: {2:0, 3:1, 4:3} gives a visible
     * red-blue button drawn as on, isOpenLight true, and a visible siren drawn as off.
     */
    public void enableRedBlueLight(HashMap<Integer, Integer> lightMap) {
        if (ivAlarmVoice == null || ivRedBlueLight == null)
            return;
        if (lightMap == null) {
            ivAlarmVoice.setVisibility(INVISIBLE);
            ivRedBlueLight.setVisibility(INVISIBLE);
            return;
        }
        // Red-blue is used when key 4 holds 3, and fill light when key 2 holds 3. If neither is
        // true the button becomes invisible and isOpenLight is not changed.
        if (lightMap.containsKey(2) && lightMap.get(2) != null && lightMap.get(4) != null && lightMap.get(4) == 3) {
            isOpenLight = lightMap.get(2) == 0; // 0为开启，1为关闭
            setRedBlueLightEnableShow(lightMap.get(2) == 0);
            if (lightMap.get(2) == 3)
                ivRedBlueLight.setVisibility(View.GONE);
            else
                ivRedBlueLight.setVisibility(View.VISIBLE);
        } else if (lightMap.containsKey(4) && lightMap.get(4) != null && lightMap.get(2) != null && lightMap.get(2) == 3) {
            isOpenLight = lightMap.get(4) == 0; // 0为开启，1为关闭
            setRedBlueLightEnableShow(lightMap.get(4) == 0);
            if (lightMap.get(4) == 3)
                ivRedBlueLight.setVisibility(View.GONE);
            else
                ivRedBlueLight.setVisibility(View.VISIBLE);
        } else
            ivRedBlueLight.setVisibility(View.INVISIBLE);
        // A missing siren entry makes the button invisible and leaves isOpenAlarmVoice unchanged.
        if (lightMap.containsKey(3) && lightMap.get(3) != null) {
            isOpenAlarmVoice = lightMap.get(3) == 0; // 0为开启，1为关闭
            setAlarmVoiceEnableShow(lightMap.get(3) == 0);
            if (lightMap.get(3) == 3)
                this.ivAlarmVoice.setVisibility(GONE);
            else
                this.ivAlarmVoice.setVisibility(VISIBLE);
        } else
            this.ivAlarmVoice.setVisibility(INVISIBLE);
    }

    /**
     * Only the background drawable shows the on or off state; the button's checked state is not
     * touched.
     */
    private void setRedBlueLightEnableShow(boolean isOpen) {
        if (ivRedBlueLight == null)
            return;
        if (isOpen) {
            ivRedBlueLight.setBackground(getContext().getDrawable(R.drawable.play_red_blue_h_pre));
        } else {
            ivRedBlueLight.setBackground(getContext().getDrawable(R.drawable.play_red_blue_h_n));
        }
    }


    /**
     * With no player core, or with a call in progress, the unpressed drawable is used whether the
     * siren is on or off. This matches onClick, which will not toggle the siren during a call.
     */
    private void setAlarmVoiceEnableShow(boolean isOpen) {
        if (ivAlarmVoice == null)
            return;
        if (isOpen) {

            if (parent == null || parent.getP() == null || parent.getP().getCurrentPc() == null || parent.getP().getCurrentPc().isTalking()) {
                ivAlarmVoice.setBackground(getContext().getDrawable(R.drawable.play_voice_h_unpress));
            } else {
                ivAlarmVoice.setBackground(getContext().getDrawable(R.drawable.play_voice_h_pre));
            }
        } else {
            if (parent == null || parent.getP() == null || parent.getP().getCurrentPc() == null || parent.getP().getCurrentPc().isTalking()) {
                ivAlarmVoice.setBackground(getContext().getDrawable(R.drawable.play_voice_h_unpress));
            } else {
                ivAlarmVoice.setBackground(getContext().getDrawable(R.drawable.play_voice_h_n));
            }
        }
    }

    /**
     * currMenu selects the visible group: 0 window, 1 stream, 2 PTZ, 3 smart light, 4 alarm and
     * lights. Any other value hides all five. Then menus 2, 1 and 4 refresh their contents.
     */
    @Override
    public void showSecondMenuView(int currMenu) {
        windowGroup.setVisibility(currMenu == 0 ? VISIBLE : GONE);
        llStreamLayout.setVisibility(currMenu == 1 ? VISIBLE : GONE);
        llCloudGroup.setVisibility(currMenu == 2 ? VISIBLE : GONE);
        llMenuSecondLight.setVisibility(currMenu == 3 ? VISIBLE : GONE);
        llMenuAlarmVoiceLight.setVisibility(currMenu == 4 ? VISIBLE : GONE);
        if (currMenu == 2) {
            PlayWindow playWindow = getParentP().getPlayWindow();
            if (!playWindow.isPtzMode()) {
                return ;
            }
            // The same early returns as the more popup apply, so with no PTZ mode, no channel or
            // no device, the button states from the previous showing remain.
            SubDevice channel = getParentP().getVideoPlayer().getChannel(playWindow.getCurrentPosition());
            if (channel == null) {
                return;
            }
            Device device = DeviceManager.getDevice(channel.getCid());
            if (device == null) {
                return ;
            }
            boolean isSingleChannel = device.isQvSingleChannelDevice();
            boolean isIot = device.isIotDevice();
            ivFocalLength.setEnabled(!isIot);
            ivAperture.setEnabled(!isIot);
            ivNearfocus.setEnabled(!isIot);
            ivPreset.setEnabled(!isIot);
            // Flag indices here are 4 focal length, 5 near focus, 3 aperture and 7 preset, and a
            // value of 1 disables that button. Example: [0,0,0,0,1,0,0,1] disables focal length
            // and preset. Tour, ptz and more are never changed here.
            String key = getParentP().getCurrentPc().getCid() + ":" + getParentP().getCurrentPc().getChannelNo();
            List<Integer> ptzEnable = DeviceManager.getInstance().getDeviceEnablePtzStateMap().get(key);
            if (ptzEnable == null) {
                ivFocalLength.setEnabled(!isIot);
                ivAperture.setEnabled(!isIot);
                ivNearfocus.setEnabled(!isIot);
                ivPreset.setEnabled(!isIot);
            }
            if (ptzEnable != null && ptzEnable.size() > 4) {
                // 焦距
                if (ptzEnable.get(4) == 1) {
                    ivFocalLength.setEnabled(false);
                }
            }
            if (ptzEnable != null && ptzEnable.size() > 5) {
                // 近焦
                if (ptzEnable.get(5) == 1) {
                    ivNearfocus.setEnabled(false);
                }
            }
            if (ptzEnable != null && ptzEnable.size() > 3) {
                // 光圈
                if (ptzEnable.get(3) == 1) {
                    ivAperture.setEnabled(false);
                }
            }
            if (ptzEnable != null && ptzEnable.size() > 7) {
                // 预置点
                if (ptzEnable.get(7) == 1) {
                    ivPreset.setEnabled(false);
                }
            }
        }else if(currMenu == 1){
            // The stream choice reaches the bottom menu only in single-window mode, matching
            // wndNumChangeListener, which disables stream switching for several windows.
            if (rbOne.isChecked()) {
                refreshStreamType();
            }
        } else if (currMenu == 4) { // 显示 或者 隐藏

            // The red-blue button is shown when exactly one of red-blue state and fill mode is 3.
            // The siren is shown unless its state is 3.
            int currentWndNum = getParentP().getPlayWindow().getCurrentPosition();
            QvPlayerCore qvPlayerCore = getParentP().getVideoPlayer().getQvPc(currentWndNum);
            SubChannel channel = getParentP().getVideoPlayer().getChannel(currentWndNum);
            if (channel != null) {
                if (channel.getRedAndBuleLightState() != 3 && channel.getFillLightMode() == 3)
                    ivRedBlueLight.setVisibility(VISIBLE);
                else if (channel.getFillLightMode() != 3 && channel.getRedAndBuleLightState() == 3)
                    ivRedBlueLight.setVisibility(VISIBLE);
                else
                    ivRedBlueLight.setVisibility(GONE);
                if (channel.getSirenState() != 3) {
                    this.ivAlarmVoice.setVisibility(VISIBLE);
                } else
                    this.ivAlarmVoice.setVisibility(GONE);

                // The state map is passed on only when a player core exists for the current
                // window.
                if (qvPlayerCore != null) {
                    HashMap<Integer, Integer> lightMap = new HashMap<>(); // key:灯类型，value：为0 开启状态，为1关闭状态
                    lightMap.put(2, channel.getRedAndBuleLightState());//红蓝灯状态
                    lightMap.put(3, channel.getSirenState());//获取警笛状态
                    lightMap.put(4, channel.getFillLightMode());//填充灯工作模式
                    parent.setRedBlueLightStatus(lightMap);
                }
            }
        }
    }

    /**
     *智能灯模式选中监听
     */
    public RadioGroup.OnCheckedChangeListener lightChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Maps the checked button to a smart-light mode: close 0, open 1, auto 2. These are the
        // same numbers refreshSecondMenuLight takes as currMode.
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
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
     * 码流切换监听
     */
    public RadioGroup.OnCheckedChangeListener streamChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Maps the checked button to a stream type: main 1, sub 2, third 3.
        // refreshSecondMenuStream and refreshStreamType use the same numbering.
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            if (checkedId == R.id.preview_rb_main_stream) {
                getParentP().streamSwitch(1);
            } else if (checkedId == R.id.preview_rb_sub_stream) {
                getParentP().streamSwitch(2);
            } else if (checkedId == R.id.preview_rb_third_stream) {
                getParentP().streamSwitch(3);
            }
        }
    };

    /**
     * 云台控制按钮的状态监听
     */
    public CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        // Reacts to checked state rather than clicks and mirrors onClick's one-at-a-time rule, but
        // unchecking does nothing here. The preset branch also asks the presenter view to hide its
        // PTZ switch view.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                if (ivPreset.isChecked()) {
                    ivPreset.setClickable(false);
                    ivPtz.setClickable(true);
                    ivTour.setClickable(true);
                    ivMore.setClickable(true);
                    showPopupWindow(R.layout.play_pop_preset);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivAperture.setChecked(false);
                    ivTour.setChecked(false);
                    ivMore.setChecked(false);
                    ivPtz.setChecked(false);
                    ((PreviewContractQv.View) getParentP().getV()).showPtzSwitchView(false);
                }
            } else if (buttonView == ivTour) {
                if (ivTour.isChecked()) {
                    ivTour.setClickable(false);
                    ivPreset.setClickable(true);
                    ivPtz.setClickable(true);
                    ivMore.setClickable(true);
                    showPopupWindow(R.layout.play_pop_tour);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                    ivAperture.setChecked(false);
                    ivMore.setChecked(false);
                    ivPtz.setChecked(false);
                }
            } else if (buttonView == ivPtz) {
                if (ivPtz.isChecked()) {
                    showPopupWindow(R.layout.play_pop_ptz_controllers);
                    ivPtz.setClickable(false);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                    ivAperture.setChecked(false);
                    ivMore.setChecked(false);
                    ivTour.setChecked(false);
                    ivPreset.setClickable(true);
                    ivTour.setClickable(true);
                    ivMore.setClickable(true);
                }
            } else if (buttonView == ivMore) {
                if (ivMore.isChecked()) {
                    ivMore.setClickable(false);
                    ivPreset.setClickable(true);
                    ivTour.setClickable(true);
                    ivPtz.setClickable(true);
                    showPopupWindow(R.layout.play_pop_ptz_controller);
                    ivFocalLength.setChecked(false);
                    ivNearfocus.setChecked(false);
                    ivPreset.setChecked(false);
                    ivAperture.setChecked(false);
                    ivPtz.setChecked(false);
                    ivTour.setChecked(false);
                }
            }
        }
    };

    /**
     * Syncs the stream buttons with the listener detached, so no streamSwitch is sent. Types other
     * than 1 to 3 keep the current choice.
     */
    @Override
    public void refreshSecondMenuStream(int streamType) {
        rgStreamGroup.setOnCheckedChangeListener(null);
        switch (streamType) {
            case 1:
                rbMainStream.setChecked(true);
                break;
            case 2:
                rbSubStream.setChecked(true);
                break;
            case 3:
                rbThirdStream.setChecked(true);
                break;

        }
        rgStreamGroup.setOnCheckedChangeListener(streamChangeListener);
    }

    /**
     * Reports the checked stream to the bottom menu. With nothing checked, getCheckedRadioButtonId
     * returns -1 and type 1 is reported.
     */
    private void refreshStreamType() {
        int checkedStreamRadioButtonId = rgStreamGroup.getCheckedRadioButtonId();
        if (checkedStreamRadioButtonId == R.id.preview_rb_main_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(1);
        } else if (checkedStreamRadioButtonId == R.id.preview_rb_sub_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(2);
        } else if (checkedStreamRadioButtonId == R.id.preview_rb_third_stream) {
            parent.getBottomMenuOperateListener().operateStreamType(3);
        }else{
            parent.getBottomMenuOperateListener().operateStreamType(1);
        }
    }

    /**
     * 刷新智能灯可选状态
     * @param currMode 当前模式
     * @param enables 自动、开启、关闭是否可用
     */
    @Override
    public void refreshSecondMenuLight(int currMode, boolean[] enables) {
        // The listener is detached while the buttons are updated and reattached afterwards, so
        // nothing here sends a smart-light command. currMode (0 close, 1 open, 2 auto) checks its
        // button. enables needs at least three entries, in the order auto, open, close, or this
        // throws ArrayIndexOutOfBoundsException.
        rgLightGroup.setOnCheckedChangeListener(null);

        rbAutoLight.setEnabled(enables[0]);
        rbOpenLight.setEnabled(enables[1]);
        rbCloseLight.setEnabled(enables[2]);
        switch (currMode) {
            case 0:
                rbCloseLight.setChecked(true);
                break;
            case 1:
                rbOpenLight.setChecked(true);
                break;
            case 2:
                rbAutoLight.setChecked(true);
                break;
            // Any other mode leaves the previously checked light button in place.
            default:
                break;
        }
        rgLightGroup.setOnCheckedChangeListener(lightChangeListener);
    }

    /**
     * 云台弹窗控件
     */
    private CheckBox ivNewFocalLength; // 焦距
    /**
     * These selectors are looked up again, and re-wired to onClick, each time the more popup is
     * inflated.
     */
    private CheckBox ivNewAperture; // 光圈
    private CheckBox ivNewNearfocus; // 近聚
    /**
     * Replaced with a new controller around the freshly inflated view each time the joystick popup
     * is built.
     */
    private PreviewPtzController ptzController; // ptz_controller
}
