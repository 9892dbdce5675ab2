/*
 * refresh asks for the package and the supported devices, and each device row then asks for its
 * own bind status before its buttons are wired. Every request goes through ask, which delivers
 * answers on the main thread and is cancelled in onDestroy. A successful bind or unbind rebuilds
 * the rows through refresh.
 */
package com.taltalia.cloud.storage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.taltalia.cloud.databinding.CloudActivityStorageManageBinding;
import com.taltalia.cloud.storage.QvCloudStorageManager;
import com.taltalia.cloud.storage.bean.QvCSupportBindDevicesInfo;
import com.taltalia.cloud.storage.bean.respson.QvCAccountPackageInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The cloud storage screen: the account's package, the account's devices that can record to the cloud, each
 * bound or unbound and enabled there, and the order page of the packages; all through QvCloudStorageManager.
 * It answers RESULT_OK once a device was bound.
 */
public class CloudStorageManageActivity extends TitlebarBaseActivity<CloudActivityStorageManageBinding, IPresenter> {
    private final QvCloudStorageManager storage = QvCloudStorageManager.getInstance();
    /**
     * Holds every subscription made through ask; cleared in onDestroy so that no late answer
     * touches the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected CloudActivityStorageManageBinding getViewBinding() {
        return CloudActivityStorageManageBinding.inflate(getLayoutInflater());
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: the screen calls storage directly.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.cloud_storage_title));
    }

    @Override
    public void setListener() {
        // The answer's data is the order page address, passed to WebComboActivity as an extra
        // together with the page title.
        binding.btnOrder.setOnClickListener(v -> ask(storage.getOrderUrl("", 0), resp -> {
            Intent intent = createIntent(WebComboActivity.class);
            intent.putExtra("intent_target_url", resp.getData());
            intent.putExtra("intent_title", getString(R.string.cloud_storage_order));
            startActivity(intent);
        }));
    }

    @Override
    public void processLogic() {
        refresh();
    }

    private <T> void ask(Observable<T> request, Consumer<T> onAnswer) {
        // Answers arrive on the main thread so they may update views; a failed request shows -1
        // through showResult.
        disposables.add(request.observeOn(AndroidSchedulers.mainThread()).subscribe(onAnswer, e -> showResult(-1)));
    }

    private void refresh() {
        ask(storage.getAccountPackageInfo(), resp -> {
            QvCAccountPackageInfo info = resp.getData();
            // Shows the no-package text on a non-zero code or missing data; otherwise it shows the
            // name, devices in use and limit, e.g. 2 and 5 for two of five used.
            binding.tvPackage.setText(resp.getCode() != 0 || info == null ? getString(R.string.cloud_storage_no_package)
                    : getString(R.string.cloud_storage_package, info.getPkgName(), info.getDevNumInuse(), info.getDevNumLimit()));
        });
        // Asks about every device the account knows, by its cid.
        List<String> uids = new ArrayList<>();
        for (Device device : DeviceManager.getDeviceList()) {
            uids.add(device.getCid());
        }
        ask(storage.getSupportBindDevices(uids), resp -> {
            // Clears the rows first, so each refresh rebuilds the list without duplicates; only
            // supported devices get a row.
            binding.llDevices.removeAllViews();
            for (QvCSupportBindDevicesInfo info : resp.getData()) {
                if (info.isSupport()) {
                    addDevice(info.getDevId());
                }
            }
        });
    }

    /** A row of the device: its name, bind or unbind, and enable. */
    private void addDevice(String uid) {
        LinearLayout row = new LinearLayout(this);
        TextView name = new TextView(this);
        // An unknown device is shown by its uid.
        Device device = DeviceManager.getDevice(uid);
        name.setText(device != null ? device.getDeviceName() : uid);
        Button bind = new Button(this);
        Button enable = new Button(this);
        enable.setText(R.string.cloud_storage_enable);
        row.addView(name);
        row.addView(bind);
        row.addView(enable);
        row.setTag(uid);
        binding.llDevices.addView(row);
        // Read once when the row is built and used by both unbind and enable.
        String account = AppVariate.getUser().getAccount();
        ask(storage.getDeviceBindStatus(uid), resp -> {
            // A non-zero code, null data or false data all count as unbound.
            boolean bound = resp.getCode() == 0 && Boolean.TRUE.equals(resp.getData());
            bind.setText(bound ? R.string.cloud_storage_unbind : R.string.cloud_storage_bind);
            enable.setEnabled(bound);
            // The click captures bound as it was answered; after a success, refresh rebuilds the
            // row with the new status, while a failure only shows the code.
            bind.setOnClickListener(v -> ask(bound ? storage.unbindDevice(account, uid)
                    : storage.bindDevice(uid, Collections.singletonList(AppVariate.getUser().getId())), code -> {
                if (code != 0) {
                    showResult(code);
                    return;
                }
                if (!bound) {
                    // Only binding sets RESULT_OK; a later unbind does not undo it.
                    setResult(RESULT_OK);
                }
                refresh();
            }));
        });
        // Always asks to turn recording on; success is silent.
        enable.setOnClickListener(v -> ask(storage.setDeviceEnable(account, uid, true), code -> {
            if (code != 0) {
                showResult(code);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
