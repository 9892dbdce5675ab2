package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityPushCallBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.sdk.PreviewHelper;

/**
 * A door station (events 19/45) or indoor unit (38) calls, from a push ("alarm_message_info"):
 * accepting opens the caller's live preview (with nobody signed in, the main screen and its login), declining
 * ends the call. An indoor call opened with
 * "auto_accept_indoor_call" is accepted at once.
 */
public class PushCallActivity extends BaseActivity<AlarmActivityPushCallBinding, IPresenter> {
    private AlarmMessageInfo info;

    @Override
    protected AlarmActivityPushCallBinding getViewBinding() {
        return AlarmActivityPushCallBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("alarm_message_info");
        boolean indoor = info != null && info.getAlarmEvent() == 38;
        binding.tvCallTitle.setText(indoor ? R.string.alarm_call_indoor : R.string.alarm_call_door);
    }

    @Override
    public void setListener() {
        binding.btCallDecline.setOnClickListener(v -> finish());
        binding.btCallAccept.setOnClickListener(v -> accept());
        if (getIntent().getBooleanExtra("auto_accept_indoor_call", false)) {
            accept();
        }
    }

    private void accept() {
        if (info == null) {
            finish();
            return;
        }
        if (!AppVariate.isLoginSuccess()) { // the app was not running: the main screen has the user sign in first
            backToMain();
            return;
        }
        AlarmHelper.getInstance().addAcceptRecord(info);
        Intent preview = PreviewHelper.INSTANCE.getPreviewClassIntent(info.getCloudType(), this);
        if (preview != null) {
            preview.putExtra("alarm_message_info", info);
            startActivity(preview);
        }
        finish();
    }
}
