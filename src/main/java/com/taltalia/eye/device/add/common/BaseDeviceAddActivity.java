/*
 * Base for the screens of a multi-step device-add flow: it reads the shared DeviceAddInfo and add
 * type from the launching intent and copies them into every intent built with createIntent, so
 * each next screen starts with the same context. Subclasses branch on the type checks, and can
 * show a confirm dialog that leaves the flow through backToMain.
 */
package com.taltalia.eye.device.add.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

public abstract class BaseDeviceAddActivity<T extends ViewBinding, P extends IDeviceAddPresenter>
        extends TitlebarBaseActivity<T, P> implements IDeviceAddView {
    protected int addType;
    protected DeviceAddInfo deviceAddInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deviceAddInfo = getIntent().getParcelableExtra("device_add_info");
        addType = getIntent().getIntExtra("intent_device_add_type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Intent createIntent(Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("device_add_info", deviceAddInfo);
        intent.putExtra("intent_device_add_type", addType);
        // The uid extra is added only when info exists, so a null DeviceAddInfo still gives a
        // usable intent.
        if (deviceAddInfo != null) {
            intent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        }
        return intent;
    }

    protected boolean isOnlyConfigWifi() {
        return addType == 2;
    }

    protected void reconfigure() {
        // Hands a freshly built intent to the net-config router service, then closes this screen.
        RouterService.DeviceNetConfig(service -> service.reconfigure(mContext, createIntent()));
        finish();
    }

    protected boolean isIpAddType() {
        // True for add types 3 and 4 only, while isOnlyConfigWifi is true for type 2 only, so the
        // two checks never overlap.
        return addType == 3 || addType == 4;
    }

    protected void showCancelAddDialog() {
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setMessage(getString(R.string.key_device_add_cancel));
        // Confirming dismisses the dialog before leaving through backToMain; cancelling only
        // dismisses it.
        dialog.setPositiveClickListener(getString(R.string.general_confirm), () -> {
            dialog.dismiss();
            backToMain();
        });
        dialog.setNegativeClickListener(getString(R.string.cancel), dialog::dismiss);
        dialog.show();
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    @Override
    public int getAddType() {
        return addType;
    }

    public interface Interceptor {
        Intent onInterceptor(Intent intent);
    }
}
