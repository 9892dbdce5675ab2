/*
 * Launch screen that decides at start-up whether to carry on, hand an alarm or unlock-shortcut
 * intent to another screen, or close itself. onPreStart reads the intent, marks call-type alarms
 * in isVdpCall and sends them, along with unlock shortcuts, through dealWithAlarm. On normal
 * launches, initView and taps on the layout run checkPermission. The read-phone-state result,
 * granted or not, starts the presenter. The presenter answers through showLoadingComplete and may
 * ask for showPwdProtectDialog. isVdpCall mutes login events and the loading result.
 * isStartActivity makes showLoadingComplete finish instead of going to main once an alarm screen
 * has been launched.
 */
package com.taltalia.core.start;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.core.R;
import com.taltalia.core.databinding.MainActivityStartBinding;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.AlarmService;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.push.PushHelper;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.share.manager.DeviceShareManager;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartActivity extends BaseActivity<MainActivityStartBinding, StartPresenter> implements
        StartContract.View {

    private MyDialog2 dialogPwd;
    /**
     * Alarm taken from the launch intent; null for ordinary launches.
     */
    private AlarmMessageInfo alarmMessageInfo = null;
    /**
     * Settings dialog shown after a storage permission refusal. While it is set, further refusals
     * do not open another one; onStop clears it.
     */
    private AlertDialog dialogPermission;
    /**
     * Cached so createPresenter returns the same instance however often it is called.
     */
    private StartPresenter loadingPresenter = null;
    /**
     * True when the launch alarm is one of the call events in vdpCall.
     */
    private boolean isVdpCall = false;
    /**
     * Set just before a posted alarm screen launch, so showLoadingComplete finishes rather than
     * opening main.
     */
    private boolean isStartActivity;

    @Override
    protected boolean onPreStart() {
        super.onPreStart();
        AppVariate.isInStart = true;
        // TV detection only ever switches the pad and TV flags on; on other devices they keep
        // whatever values they already had.
        boolean isTv = checkScreenIsTv(mContext);
        if (isTv) {
            AppVariate.isPadMode = isTv;
            AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = isTv;
            SpUtil.getInstance().setPadMode(isTv);
            Constants.isTvDevice = isTv;
        }
        // The presenter is made early in start-up, so getP() has a value for the later permission
        // and login callbacks.
        mPresenter = createPresenter();
        Intent intent = getIntent();
        alarmMessageInfo = intent.getParcelableExtra("alarm_message_info");
        if (alarmMessageInfo != null) {
            // Example: event 38 gives true; an event not listed in vdpCall gives false, and the
            // launch is treated as normal.
            isVdpCall = vdpCall(alarmMessageInfo);
        }
        // 非任务根或被带到前台时直接结束，不重复启动
        if (isVdpCall || intent.getStringExtra("intent_unlock_shortcut_info") != null) {
            AppStatusManager.getInstance().setAppStatus(0);
            return dealWithAlarm(alarmMessageInfo);
        } else if (isTaskRoot() && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            AppStatusManager.getInstance().setAppStatus(0);
            return true;
        }
        // Every other case closes this screen and returns false.
        finish();
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        // Cleared so the null check in checkPermission lets a fresh dialog appear on the next
        // refusal.
        if (null != dialogPermission) {
            dialogPermission.dismiss();
            dialogPermission = null;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private boolean checkScreenIsTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Returns true when this screen stays or has posted a launch that will finish it, and false
     * when it has finished at once. Only events 19, 45 and 38 open a screen. The other call events
     * from vdpCall fall through to the share and task checks.
     */
    private boolean dealWithAlarm(AlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo != null) {
            // 杀掉推送服务
            PushHelper.stopPushService(this);
            Intent intent = null;
            boolean compatible = false;
            switch (alarmMessageInfo.getAlarmEvent()) {
                case 19:
                case 45:
                    // A missing extra counts as in lock. In lock, the push call screen is used if
                    // the alarm service is found. Out of lock, the alarm is recorded as accepted
                    // and the preview screen for its cloud type opens.
                    boolean intentInLock = getIntent().getBooleanExtra("intent_in_lock", true);
                    if (!intentInLock){
                        AlarmHelper.getInstance().addAcceptRecord(alarmMessageInfo);
                    }
                    AlarmService mAlarm = RouterServiceVdp.INSTANCE.mAlarm();
                    if (intentInLock) {
                        if (mAlarm != null) {
                            intent = mAlarm.getPushCallActivityIntent(this);
                        }
                    } else {
                        intent = PreviewHelper.INSTANCE.getPreviewClassIntent(alarmMessageInfo.getCloudType(),this);
                    }
                    compatible = true;
                    break;
                // 室内机来电
                case 38:
                    // State 1 skips the branch, so compatible stays false and the share and task
                    // checks run instead.
                    if (alarmMessageInfo.getState() != 1) {
                        boolean inLock = getIntent().getBooleanExtra("intent_in_lock", true);
                        AlarmService alarmService = RouterServiceVdp.INSTANCE.mAlarm();
                        if (alarmService != null) {
                            intent = alarmService.getPushCallActivityIntent(this);
                        }
                        // Out of lock, the indoor call is recorded as accepted and flagged to
                        // auto-answer, but only when a call screen intent was obtained.
                        if (!inLock && intent != null) {
                            AlarmHelper.getInstance().addAcceptRecord(alarmMessageInfo);
                            intent.putExtra("auto_accept_indoor_call", true);
                        }
                        compatible = true;
                    }
                    break;
            }
            // A null intent, for example when no alarm service is found, also falls through to the
            // checks below even when compatible is true.
            if (compatible && intent != null) {
                Intent finalIntent = intent;
                // Posted to the decor view, so the launch and finish run after the current
                // main-thread work. The intent gets the background flag (default false) and the
                // alarm itself.
                getWindow().getDecorView().post(() -> {
                    isStartActivity = true;
                    finalIntent.putExtra("intent_in_background", getIntent().getBooleanExtra("intent_in_background", false));
                    finalIntent.putExtra("alarm_message_info", alarmMessageInfo);
                    startActivity(finalIntent);
                    finish();
                });
                return true;
            }
        }

        // Share data in the intent's data string is checked for every launch that reaches this
        // point.
        DeviceShareManager.getInstance().checkShareInfo(getIntent().getDataString());
        // When this is not the task root and the SDK is initialised, an unlock shortcut opens the
        // device unlock screen with the shortcut string copied onto its intent. This screen then
        // finishes whether or not a shortcut was present.
        if (!isTaskRoot() && SdkManager.getInstance().isInitState()) {
            if (getIntent().getStringExtra("intent_unlock_shortcut_info") != null) {
                RouterServiceVdp.INSTANCE.mDeviceSetting(result ->
                        result.startDeviceUnlockActivity(StartActivity.this, (intent) -> {
                            intent.putExtra("intent_unlock_shortcut_info", getIntent().getStringExtra("intent_unlock_shortcut_info"));
                            return null;
                        }));
            }
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void showLoadingComplete(boolean isSuccess) {
        // Call alarms are handled in dealWithAlarm, so the loading result is ignored; no branch
        // reads isSuccess.
        if (isVdpCall) {
            return;
        }
        // Only the task root that has not launched an alarm screen goes on to main; everything
        // else just closes.
        if (isTaskRoot() && !isStartActivity) {
            backToMain();
        } else {
            finish();
        }
    }

    @Override
    public StartPresenter createPresenter() {
        if (loadingPresenter == null) {
            loadingPresenter = new StartPresenter(new StartModel(), this);
        }
        return loadingPresenter;
    }

    @Override
    protected MainActivityStartBinding getViewBinding() {
        return MainActivityStartBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The permission flow starts at view setup; the presenter is started only from the
        // read-phone-state callback.
        checkPermission();
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void setListener() {
        // Tapping the layout runs the whole permission and screen-size check again, letting the
        // user retry after a refusal.
        binding.mainLlLayout.setOnClickListener(v -> checkPermission());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(MessageLoginChangeEvent event) {
        if (isVdpCall) {
            return;
        }
        // Forwards the current login state to the presenter unless a call alarm is being handled.
        getP().onLoginStateChange(AppVariate.isLoginSuccess());
    }

    private void checkPermission() {
        // The screen is measured on every permission check, not only the first.
        checkPhoneScreenSize();

        QvPermissionUtils.externalStorage(this, new QvPermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Both kinds of refusal show the same settings dialog, and its action runs
                // checkPermission again.
                if (dialogPermission == null){
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                if (dialogPermission == null){
                    dialogPermission = QvPermissionUtils.showSettingDialog2(mContext, () -> checkPermission());
                }
            }
        });
        // Requested straight after the storage request, without waiting for its result.
        getReadPhonePermission();
    }

    private void checkPhoneScreenSize() {
        // Posted so the layout is attached, then measured inside the callback passed to
        // hideNavigationBar.
        binding.mainLlLayout.post(() -> hideNavigationBar(() -> {
            Rect rect = new Rect();
            binding.mainLlLayout.getWindowVisibleDisplayFrame(rect);
            LogUtil.i("high = " + rect.bottom + " width = " + rect.right);
            // Sides are stored by length rather than as height and width, so orientation does not
            // matter. A frame with bottom 2340 and right 1080 saves long 2340 and short 1080. A
            // zero side is not stored.
            int phoneLongSideLength = Math.max(rect.bottom, rect.right);
            int phoneShortSideLength = Math.min(rect.bottom, rect.right);
            if (phoneLongSideLength > 0) {
                SpUtil.getInstance().setScreenLongSideLength(phoneLongSideLength);
            }
            if (phoneShortSideLength > 0) {
                SpUtil.getInstance().setScreenShortSideLength(phoneShortSideLength);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // hideNavigationBar gets null, so no measurement callback runs. isInStart is cleared only
        // after the base class has torn down.
        hideNavigationBar(null);
        super.onDestroy();
        AppVariate.isInStart = false;
    }

    private void getReadPhonePermission() {
        // Each of the three outcomes, granted or refused, marks the permission step done and
        // starts the presenter, so start-up goes on without this permission.
        QvPermissionUtils.readPhoneState(getActivity(), new QvPermissionUtils.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                if (getP() != null) {
                    getP().setGetStoragePermission(true);
                    getP().start();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                if (getP() != null) {
                    getP().setGetStoragePermission(true);
                    getP().start();
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> permissions) {
                if (getP() != null) {
                    getP().setGetStoragePermission(true);
                    getP().start();
                }
            }
        });
    }

    @Override
    public void showPwdProtectDialog() {
        binding.mainLlLayout.post(() -> {
            // Any dialog already showing is dismissed before a new one replaces it, so only one is
            // on screen.
            if (dialogPwd != null && dialogPwd.isShowing()) {
                dialogPwd.dismiss();
            }
            dialogPwd = new MyDialog2(mContext);
            dialogPwd.setMessage(R.string.enter_pass);
            dialogPwd.setEditHintText(R.string.pwd_register);
            // Input is limited to 6 bytes and shown as a password, and the dialog is made
            // non-cancelable.
            dialogPwd.setEtInputMaxBytes(6);
            dialogPwd.setEtInputFilterRegex("[<>]");
            dialogPwd.setEditPwd(true);
            dialogPwd.setCancelable(false);
            dialogPwd.setPositiveClickListener(R.string.general_confirm, () -> {
                String pwd = dialogPwd.getEditText().trim();
                // A wrong password keeps the dialog open and shows an error; only a match
                // dismisses it.
                if (getP().checkPwd(pwd)) {
                    dialogPwd.dismiss();
                } else {
                    showMessage(R.string.PASS_ERROR);
                }
            });
            dialogPwd.setNegativeClickListener(R.string.cancel, () -> {
                dialogPwd.dismiss();
                // Cancelling stores the app-skill flag and closes this screen.
                SpUtil.getInstance().setAppSkill(true);
                finish();
            });
            dialogPwd.show();
        });
    }

    /**
     * Six event codes (19, 20, 38, 39, 45, 46) mark the alarm as a call, yet dealWithAlarm opens a
     * screen for only 19, 45 and 38.
     */
    private boolean vdpCall(AlarmMessageInfo alarmMessageInfo) {
        switch (alarmMessageInfo.getAlarmEvent()) {
            case 19:
            case 20:
            case 38:
            case 39:
            case 45:
            case 46:
                return true;
            default:
                return false;
        }
    }
}
