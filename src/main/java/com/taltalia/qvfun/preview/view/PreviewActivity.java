/*
 * Shows the live preview and its function panels. initView reads the device and channel from the
 * intent or an accepted call, places PreviewFragmentQv in the content frame with one card per
 * channel or a single card, and gives each view stub its controller; setListener then wires each
 * panel to QvDeviceSDK or to a player core. The talk, PTZ, preset and light actions fetch the
 * fragment's selected player through selectedPlayer when they run and do nothing without one.
 * Device answers arrive in callbacks that refresh the panel and report a non-zero code through
 * showFailure. One main-thread handler carries both the battery keep-alive timer and the coalesced
 * fish-eye send.
 */
package com.taltalia.qvfun.preview.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.base.BaseViewStubController;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.publico.widget.CircleWheelView;
import com.taltalia.eye.publico.widget.FishEyeController;
import com.taltalia.eye.publico.widget.MyHPtzControllerView;
import com.taltalia.eye.publico.widget.MyPtzControllerViewVdp;
import com.taltalia.eye.publico.widget.UnlockLayout;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.databinding.PreviewActivityPreviewBinding;
import com.taltalia.qvfun.preview.view.viewstub.FishEyeStubController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewLightController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewMessageController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewPtzController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewHPtzController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewTalkController;
import com.taltalia.qvfun.preview.view.viewstub.PreviewUnlockController;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import com.eapil.lib.EapilSingleFishPlayerType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The live preview of a device's channel (extras intent_device_uid, intent_device_channel_num), of all its channels
 * in the grid when no channel is given, or of the device and channel of an accepted call (extra alarm_message_info).
 * Its bottom bar
 * opens the function panels (talk, PTZ, light, fish-eye, unlock, sound messages), which act on the preview's
 * selected window; a battery camera asks every {@link #BATTERY_WATCH_MS} whether to keep watching.
 */
public class PreviewActivity extends BaseActivity<PreviewActivityPreviewBinding, IPresenter> {
    /** PTZ commands after the four directions of QvPlayerCore: stop, then zoom, focus and iris, each in and out. */
    public static final int PTZ_STOP = 4;
    /**
     * First of six consecutive commands: onCallFunction adds (function - 1) * 2 + type, giving
     * zoom in 5, zoom out 6, focus in 7, focus out 8, iris in 9 and iris out 10.
     */
    public static final int PTZ_ZOOM_IN = 5;
    /**
     * Passed unchanged as the second argument of every ptzControl call.
     */
    private static final int PTZ_STEP = 4;
    /**
     * The wait before the first keep-alive popup and again after each Continue.
     */
    public static final long BATTERY_WATCH_MS = 60_000;
    /** The volume that a sound message plays at on the device (setVoiceInfo's first argument). */
    private static final int MESSAGE_VOLUME = 100;

    private final PreviewBottomController bottomController = new PreviewBottomController();
    /**
     * Bound to the main looper, so the battery popup and the fish-eye send both run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so that onDestroy's removeCallbacks can find and drop the pending post.
     */
    private final Runnable batteryWatch = this::showBatteryPopup;
    private PreviewTalkController talkController;
    private PreviewPtzController ptzController;
    private PreviewHPtzController hPtzController;
    private PreviewLightController lightController;
    private FishEyeStubController fishEyeController;
    private PreviewUnlockController unlockController;
    private PreviewMessageController messageController;
    private DeviceBatterTimeoutPopupWindow batteryPopup;
    private Device device;
    private int channel;
    /**
     * Reloaded from litCameras before each light tap, so it reflects the camera selected at that
     * moment rather than the last one switched.
     */
    private boolean lightOn;
    /** The cameras (cid and channel) whose light this screen has switched on. */
    private final Set<String> litCameras = new HashSet<>();
    private EapilSingleFishPlayerType fishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
    /**
     * The mount index as the panel counts it, one less than the device's mountMode value; 0 until
     * a fish-eye state has been read.
     */
    private int fishFixType;
    /**
     * Null until the first successful fish-eye query; sendFishEyeState reads it only after
     * fishEyeCore is set, which happens in the same callback.
     */
    private DeviceFishEyeSettingResp.Body.Content.Channel fishEyeState;
    /** The camera whose state the fish-eye panel was read for: its taps set that camera, whichever window is selected. */
    private QvPlayerCore fishEyeCore;
    /**
     * One instance, so removeCallbacks followed by post leaves at most one pending send: if the
     * mount and the mode listeners both fire in one tap, the second call drops the first post and
     * a single request carries both values.
     */
    private final Runnable fishEyeSend = this::sendFishEyeState;
    /** The bottom-bar button last tapped: a late fish-eye answer opens its panel only while it is the fish-eye one. */
    private int panel;
    /**
     * Size of the last loaded preset list; onPresetAdd names the new preset after it, so with
     * three presets loaded the new one is numbered 4.
     */
    private int presetCount;

    @Override
    protected PreviewActivityPreviewBinding getViewBinding() {
        return PreviewActivityPreviewBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: the screen calls QvDeviceSDK and the player cores directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String uid = getIntent().getStringExtra("intent_device_uid");
        // Channel 1 is used when the extra is absent.
        channel = getIntent().getIntExtra("intent_device_channel_num", 1);
        AlarmMessageInfo call = getIntent().getParcelableExtra("alarm_message_info");
        // A call supplies the device only when no uid extra was given; an explicit uid keeps
        // precedence, together with its channel.
        if (uid == null && call != null) {
            uid = call.getDevUid();
            channel = call.getChannel();
        }
        device = DeviceManager.getDevice(uid);
        // Without a known device the uid serves as the card's name.
        String name = device != null ? device.getDeviceName() : uid;
        List<ChannelCard> cards = new ArrayList<>();
        // All channels are listed only for a plain device open: no call, no channel extra and a
        // device found in DeviceManager.
        if (call == null && !getIntent().hasExtra("intent_device_channel_num") && device != null) {
            for (Channel each : device.getChannelList()) {
                cards.add(new ChannelCard(each));
            }
        }
        // Any other case, or a device whose channel list is empty, falls back to one card for the
        // chosen channel.
        if (cards.isEmpty()) {
            cards.add(new ChannelCard(name, uid, channel, 0, 0, null));
        }
        // The tag is how selectedPlayer and the battery timeout find the fragment again.
        getSupportFragmentManager().beginTransaction().replace(binding.previewFlContent.getId(),
                PreviewFragmentQv.newInstance(cards), AppVariate.fragmentTagPreview).commit();

        bottomController.setViewSub(binding.vsBottom);
        // Only the bottom bar is inflated here; the other stubs go to their controllers as they
        // are.
        binding.vsBottom.inflate();
        talkController = new PreviewTalkController(binding.vsTalk);
        ptzController = new PreviewPtzController(binding.vsPtz);
        hPtzController = new PreviewHPtzController(binding.vsHPtz);
        lightController = new PreviewLightController(binding.vsLight);
        fishEyeController = new FishEyeStubController(binding.vsFishEye);
        unlockController = new PreviewUnlockController(binding.vsUnlock);
        messageController = new PreviewMessageController(binding.vsMessage);
        bottomController.addController(talkController, ptzController, hPtzController, lightController,
                fishEyeController, unlockController, messageController);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        // onControllerClick handles the ids that the talk and light panels register with
        // addClickId below.
        bottomController.setClickListener(this::onControllerClick);
        // Every bottom-bar button opens panels through showPanel; the PTZ button opens both the
        // wheel and the zoom, focus and iris panel.
        for (int id : new int[]{R.id.tv_fun_talk, R.id.tv_fun_ptz, R.id.tv_fun_light, R.id.tv_fun_fish_eye,
                R.id.tv_fun_unlock, R.id.tv_fun_message}) {
            findViewById(id).setOnClickListener(this::showPanel);
        }
        // P3: hold the button to talk; the inner card switches listening, the outer one two-way talk.
        talkController.setTvTalkHintText(R.string.key_talk_hint);
        talkController.setIvTalkingImageResource(R.drawable.preview_talk_idle);
        talkController.setIvTalkInnerImageResource(R.drawable.icon_light_close);
        talkController.setIvTalkOuterImageResource(R.drawable.preview_talk_idle);
        talkController.addClickId(R.id.iv_talk_inner, R.id.iv_talk_outer);
        // Down starts talking and up or cancel stops it, so talk lasts only while the button is
        // held; returning true consumes the down event, so the rest of the gesture keeps reaching
        // this listener.
        talkController.setTalkingListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startTalk();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopTalk();
            }
            return true;
        });
        // P4: the wheel moves the camera while held; zoom, focus and iris while their buttons are held; presets.
        CircleWheelView.CircleClickListener wheel = new CircleWheelView.CircleClickListener() {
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
                // Releasing the wheel in any direction sends PTZ_STOP, so the camera moves only
                // while a direction is held.
                ptz(PTZ_STOP);
            }
        };
        // One listener serves both PTZ panels, so the wheel behaves the same in either.
        ptzController.setCircleClickListener(wheel);
        ptzController.setPtzMode(true);
        ptzController.setPresetIsShow(true);
        ptzController.setPtzOnItemClickListener(new MyPtzControllerViewVdp.OnItemClickListener() {
            @Override
            public void onPresetSelect(PTZPresetBean bean) {
                QvPlayerCore core = selectedPlayer();
                if (core != null) {
                    // The preset is applied to the selected camera; only a failure code is shown,
                    // and the list is not reloaded.
                    QvDeviceSDK.getInstance().setPTZPreset(core.getCid(), bean.getPresetId(), ret -> showFailure(ret));
                }
            }

            @Override
            public void onPresetAdd() {
                QvPlayerCore core = selectedPlayer();
                if (core != null) {
                    // The list is reloaded whatever the answer, which also refreshes presetCount
                    // for the next name.
                    String name = getString(R.string.play_menu_preset) + " " + (presetCount + 1);
                    QvDeviceSDK.getInstance().addPTZPreset(core.getCid(), name, ret -> loadPresets());
                }
            }

            @Override
            public void onPresentDelete(List<PTZPresetBean> list) {
                QvPlayerCore core = selectedPlayer();
                // An empty selection sends no request.
                if (core == null || list.isEmpty()) {
                    return;
                }
                List<String> ids = new java.util.ArrayList<>();
                for (PTZPresetBean bean : list) ids.add(bean.getPresetId());
                // Only the preset ids are sent; the list is reloaded afterwards whatever the
                // result code.
                QvDeviceSDK.getInstance().deletePTZPreset(core.getCid(), ids, ret -> loadPresets());
            }
        });
        hPtzController.setCircleClickListener(wheel);
        hPtzController.setShowVsuFunction(true);
        hPtzController.setOnItemClickListener(new MyHPtzControllerView.OnItemClickListener() {
            // Type 2 maps to PTZ_STOP for any function; otherwise, for example, focus out is 5 +
            // (2 - 1) * 2 + 1 = 8.
            @Override
            public void onCallFunction(int function, int type, int isStop) {
                // function 1 zoom, 2 focus, 3 iris; type 0 in, 1 out, 2 stop
                ptz(type == 2 ? PTZ_STOP : PTZ_ZOOM_IN + (function - 1) * 2 + type);
            }

            @Override
            public void onViewTouch(boolean isTouch) {
            }

            @Override
            public void onViewClick() {
            }
        });
        // P5: the light button switches the camera's light (smart light mode 1 on, 0 off).
        lightController.setIvLight1ImageResource(R.drawable.icon_light_close);
        lightController.addClickId(R.id.iv_light_1);
        // P6: mount and display mode go to the device.
        fishEyeController.setStatus(fishPlayerType, fishFixType);
        fishEyeController.setOnTypeChangeListener(new FishEyeController.OnTypeChangeListener() {
            @Override
            public void onFishEyesPlayerTypeChange(EapilSingleFishPlayerType type) {
                // The type is stored and the send is posted rather than run, so a mount change in
                // the same tap lands before the request is built.
                fishPlayerType = type;
                handler.removeCallbacks(fishEyeSend);
                handler.post(fishEyeSend);
            }

            @Override
            public void onFishEyeFixTypeChange(int type) {
                fishFixType = type;
                handler.removeCallbacks(fishEyeSend);
                handler.post(fishEyeSend);
            }

            @Override
            public void onShowOrHideDetail(boolean isShow) {
            }
        });
        // P7: unlock with the door's password.
        unlockController.setUnlockItemClickListener((dev, lockChannel, password) ->
                QvDeviceSDK.getInstance().deviceUnlock(dev.getCid(), 1, lockChannel, password, ret ->
                        unlockController.setUnlockState(ret == 0 ? UnlockLayout.STATE_SUCCESS : UnlockLayout.STATE_FAIL)));
        // The lock count is set only when the device is known.
        if (device != null) {
            unlockController.setLockNum(channel, device);
        }
        // P7: a tapped sound message plays on the device.
        messageController.setListener(file ->
                QvDeviceSDK.getInstance().setVoiceInfo(device.getCid(), MESSAGE_VOLUME, file.getId(), this::showFailure));
    }

    @Override
    public void processLogic() {
        // Only battery devices get the keep-alive timer; the first question comes one minute after
        // this runs.
        if (device != null && device.isBatterDevice()) {
            handler.postDelayed(batteryWatch, BATTERY_WATCH_MS);
        }
    }

    public QvPlayerCore selectedPlayer() {
        // Null when the fragment is not found or has no selected window; callers check for null
        // before use.
        PreviewFragmentQv preview = (PreviewFragmentQv) getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
        return preview == null ? null : preview.getSelectedPlayer();
    }

    /** Opens the panel of a bottom-bar button and closes the others. */
    private void showPanel(View button) {
        int id = panel = button.getId();
        show(talkController, id == R.id.tv_fun_talk);
        show(ptzController, id == R.id.tv_fun_ptz);
        // The PTZ button shows both the wheel panel and the zoom, focus and iris panel.
        show(hPtzController, id == R.id.tv_fun_ptz);
        show(lightController, id == R.id.tv_fun_light);
        // The fish-eye panel always closes here; it opens only from the query callback, once the
        // camera's state has arrived.
        show(fishEyeController, false);
        show(unlockController, id == R.id.tv_fun_unlock);
        show(messageController, id == R.id.tv_fun_message);
        if (id == R.id.tv_fun_ptz) {
            // Presets are reloaded on each opening, for the camera selected at that moment.
            loadPresets();
        } else if (id == R.id.tv_fun_fish_eye && selectedPlayer() != null) {
            // P6: as the main screen's fish-eye menu, the panel opens with the mount and display mode that the selected
            // window's camera holds, the camera that its taps set.
            QvPlayerCore core = selectedPlayer();
            QvDeviceSDK.getInstance().queryDeviceFisheyeState(core.getCid(), result -> {
                // An error keeps the previous fishEyeCore and state and leaves the panel closed.
                if (result.getCode() != 0) {
                    showFailure(result.getCode());
                    return;
                }
                fishEyeCore = core;
                fishEyeState = result.getResult();
                // Device mount values count from 1 and the panel's from 0, so mountMode 2 becomes
                // index 1; sendFishEyeState adds the 1 back.
                fishFixType = fishEyeState.fishEye.mountMode.value - 1;
                showFishEyeMode();
                show(fishEyeController, panel == R.id.tv_fun_fish_eye);
            });
        } else if (id == R.id.tv_fun_message && device != null) {
            // Sound files are fetched on each opening; a code-0 answer without a result reaches
            // showFailure with 0, so nothing is shown and the list stays as it was.
            QvDeviceSDK.getInstance().getVoiceInfo(device.getCid(), result -> {
                if (result.getCode() == 0 && result.getResult() != null) {
                    messageController.setData(result.getResult().getFiles());
                } else {
                    showFailure(result.getCode());
                }
            });
        }
    }

    private static void show(BaseViewStubController controller, boolean visible) {
        // A controller changes only when it should show or is showing now; one already hidden gets
        // no setVisibility call.
        if (visible || controller.getVisibility() == View.VISIBLE) {
            controller.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void onControllerClick(View v) {
        QvPlayerCore core = selectedPlayer();
        // Without a selected window the tap is ignored.
        if (core == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_talk_inner) {
            // Switches listening to the camera's audio; a non-zero setAudio result is shown.
            showFailure(core.setAudio(!core.isAudioOn()));
        } else if (id == R.id.iv_talk_outer) {
            // A tap on the outer card switches two-way talk on or off, unlike the hold-to-talk
            // button.
            if (core.isTalking()) stopTalk(); else startTalk();
        } else if (id == R.id.iv_light_1) {
            String camera = core.getCid() + ":" + core.getChannelNo();
            // Read from litCameras for this camera, so a light this screen has not switched counts
            // as off and the first tap sends mode 1.
            lightOn = litCameras.contains(camera);
            int ret = core.setSmartLightMode(core.getChannelNo(), lightOn ? 0 : 1);
            // State and icon change only on a 0 result; a failure leaves both and shows the code.
            if (ret == 0) {
                lightOn = !lightOn;
                if (lightOn) litCameras.add(camera); else litCameras.remove(camera);
                lightController.setIvLight1ImageResource(lightOn ? R.drawable.icon_light_open : R.drawable.icon_light_close);
            }
            showFailure(ret);
        }
    }

    private void startTalk() {
        QvPlayerCore core = selectedPlayer();
        if (core == null) return;
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // the microphone is asked for first, as PlaybackActivity does; the next press talks
            QvPermissionUtils.recordAudioCompatible(this, new QvPermissionUtils.SimpleRequestPermission(this));
            return;
        }
        core.startSendTalkData(ret -> {
            showFailure(ret);
            // The icon follows core.isTalking() inside the callback, so a failed start leaves the
            // idle image.
            talkController.setIvTalkingImageResource(core.isTalking() ? R.drawable.preview_talk_active : R.drawable.preview_talk_idle);
        });
    }

    private void stopTalk() {
        QvPlayerCore core = selectedPlayer();
        if (core == null) return;
        core.stopTalk();
        // The idle image is set at once, without waiting for any result.
        talkController.setIvTalkingImageResource(R.drawable.preview_talk_idle);
    }

    private void ptz(int command) {
        QvPlayerCore core = selectedPlayer();
        if (core != null) {
            // Each command is one call; the wheel sends a direction on press and PTZ_STOP on
            // release.
            showFailure(core.ptzControl(command, PTZ_STEP));
        }
    }

    private void loadPresets() {
        QvPlayerCore core = selectedPlayer();
        if (core == null) return;
        ptzController.setLoading(true);
        QvDeviceSDK.getInstance().getPTZPreset(core.getCid(), result -> {
            // Loading is cleared in the callback whatever the result.
            ptzController.setLoading(false);
            List<PTZPresetBean> list = new java.util.ArrayList<>();
            // On failure the list is emptied, presetCount drops to 0 and the code is shown.
            if (result.getCode() == 0 && result.getResult() != null) {
                for (com.taltalia.publico.entity.QvPTZPresetInfo info : result.getResult()) {
                    // Each preset carries the cid of the core captured when the request was made.
                    list.add(new PTZPresetBean(core.getCid(), info.getName(), info.getId(), null));
                }
            } else {
                showFailure(result.getCode());
            }
            presetCount = list.size();
            ptzController.setPresetBeanList(list);
        });
    }

    /**
     * The mount and display mode the panel shows, in one request once a tap's changes are in (a mount that hides the
     * mode falls back to ball mode in the same tap); a display mode the camera does not offer (support0..5 of its
     * answer) leaves the one it has, which the panel shows again.
     */
    private void sendFishEyeState() {
        QvPlayerCore core = fishEyeCore;
        // Uses the camera the panel was read for, not the current selection; before a successful
        // query nothing is sent.
        if (core == null) return;
        DeviceFishEyeSettingResp.Body.Content.Channel.Mode modes = fishEyeState.fishEye.fisheyeMode;
        // The player type's ordinal in text, so ordinal 2 becomes "2", is compared with the
        // camera's support0..5 strings.
        String mode = String.valueOf(fishPlayerType.ordinal());
        if (java.util.Arrays.asList(modes.support0, modes.support1, modes.support2, modes.support3,
                modes.support4, modes.support5).contains(mode)) {
            // An offered mode is written into the cached state, so later comparisons and
            // showFishEyeMode see it.
            modes.value = mode;
        } else {
            // An unoffered mode puts the held one back on the panel; the request below still goes
            // out with the held mode and the new mount.
            showFishEyeMode();
        }
        // The mount goes back to the device's 1-based count, so panel index 0 sends "1".
        QvDeviceSDK.getInstance().setDeviceFisheyeState(core.getCid(), core.getChannelNo(),
                String.valueOf(fishFixType + 1), modes.value, this::showFailure);
    }

    /** Lights the panel's mount and the display mode the camera holds (ball when it holds none of the panel's). */
    private void showFishEyeMode() {
        // Ball mode stays when the held value matches no constant's ordinal.
        fishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
        for (EapilSingleFishPlayerType type : EapilSingleFishPlayerType.values()) {
            if (String.valueOf(type.ordinal()).equals(fishEyeState.fishEye.fisheyeMode.value)) fishPlayerType = type;
        }
        fishEyeController.setStatus(fishPlayerType, fishFixType);
    }

    /** The battery camera's keep-alive question: keep watching, or the preview stops when it times out. */
    private void showBatteryPopup() {
        // A new popup each time; getBatteryPopup returns the latest one.
        batteryPopup = new DeviceBatterTimeoutPopupWindow(this);
        batteryPopup.setFunctionListener(new DeviceBatterTimeoutPopupWindow.FunctionListener() {
            @Override
            public void onContinue() {
                // Continue restarts the full one-minute wait before the next question.
                handler.postDelayed(batteryWatch, BATTERY_WATCH_MS);
            }

            @Override
            public void onDismiss(DeviceBatterTimeoutPopupWindow pop) {
            }

            @Override
            public void onTimeout() {
                PreviewFragmentQv preview = (PreviewFragmentQv) getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagPreview);
                // stopAll runs only if findFragmentByTag still finds the preview fragment.
                if (preview != null) preview.stopAll();
            }
        });
        batteryPopup.start(binding.getRoot());
    }

    public DeviceBatterTimeoutPopupWindow getBatteryPopup() {
        return batteryPopup;
    }

    private void showFailure(int ret) {
        // 0 means success and shows nothing; any other code is placed into the preview_fun_failed
        // text.
        if (ret != 0) {
            toast(getString(R.string.preview_fun_failed, ret));
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending watch keeps a popup from being created after the activity is gone;
        // a popup already showing is cancelled too.
        handler.removeCallbacks(batteryWatch);
        if (batteryPopup != null && batteryPopup.isShowing()) batteryPopup.cancel();
        super.onDestroy();
    }
}
