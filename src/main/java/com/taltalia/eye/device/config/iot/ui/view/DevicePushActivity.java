/*
 * Screen listing the device's third-party push services. processLogic asks the presenter for the
 * settings of the uid that initView read from the intent, and the presenter answers through
 * refreshPushData, which rebuilds one text row per service. A tap builds a changed copy, keeps it
 * as pending and hands it to the presenter with the row index. notifyAdapter then promotes that
 * copy to the shown settings and redraws the row.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDevicePushBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * The third-party services that the device pushes its alarms to. A tap sends the list with that
 * service turned over; the row changes once the device has taken it.
 */
public class DevicePushActivity extends BaseDeviceActivity<DciActivityDevicePushBinding, DevicePushContract.Presenter>
        implements DevicePushContract.View {
    private String uId;
    /**
     * Settings the rows currently show, replaced by the presenter's data or by the accepted copy.
     */
    private QvAlarmQueryThirdPushInfo info;
    /**
     * Copy last sent to the device. Only one is kept, so a second tap before the first is answered
     * replaces it, and notifyAdapter then adopts the later copy.
     */
    private QvAlarmQueryThirdPushInfo sent;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_third_push));
        uId = getIntent().getStringExtra("intent_device_uid");
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().requestThirdPush(uId);
    }

    @Override
    public DevicePushContract.Presenter createPresenter() {
        return new DevicePushPresenter(new DevicePushModel(), this);
    }

    @Override
    protected DciActivityDevicePushBinding getViewBinding() {
        return DciActivityDevicePushBinding.inflate(getInflater());
    }

    @Override
    public void refreshPushData(QvAlarmQueryThirdPushInfo info) {
        this.info = info;
        binding.llPush.removeAllViews();
        // With no push list the layout stays empty, and the list in info is never read by a row.
        if (info.getPushList() == null) return;
        for (int i = 0; i < info.getPushList().size(); i++) {
            // A fixed copy of the index for the click lambda, which cannot capture the changing
            // loop variable.
            int position = i;
            TextView row = new TextView(mContext);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> {
                Gson gson = new Gson();
                // A Gson round trip yields a deep copy, so flipping the flag leaves the shown
                // settings untouched until the device accepts the change.
                sent = gson.fromJson(gson.toJson(this.info), QvAlarmQueryThirdPushInfo.class);
                QvAlarmQueryThirdPushInfo.Push push = sent.getPushList().get(position);
                push.setEnable(!push.isEnable());
                getP().updatePushMessage(uId, sent, position);
            });
            binding.llPush.addView(row);
            // showRow reads the child at this position, so the row must be added first. Children
            // are added in list order, which keeps child index and list index aligned.
            showRow(position);
        }
    }

    private void showRow(int position) {
        QvAlarmQueryThirdPushInfo.Push push = info.getPushList().get(position);
        ((TextView) binding.llPush.getChildAt(position)).setText(getString(R.string.key_push_state, push.getName(),
                getString(push.isEnable() ? R.string.key_push_on : R.string.key_push_off)));
    }

    @Override
    public void showView() {
        binding.llPush.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyAdapter(int position) {
        // The pending copy becomes the shown state before the row is redrawn from it; position
        // must be the index that was sent.
        info = sent;
        showRow(position);
    }
}
