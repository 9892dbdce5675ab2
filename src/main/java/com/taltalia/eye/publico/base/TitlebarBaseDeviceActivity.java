package com.taltalia.eye.publico.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * A screen about one device and channel (BaseDeviceActivity: from the extras intent_device_uid and
 * intent_device_channel_num) with its title bar, a snack bar over its content, a full-screen loading and the
 * navigation bar shown again after a full-screen view.
 */
public abstract class TitlebarBaseDeviceActivity<T extends ViewBinding, P extends IDevicePresenter> extends BaseDeviceActivity<T, P> {
    protected CommonTitleBar mTitlebar;

    @Override
    protected void onLayoutComplete(View root) {
        super.onLayoutComplete(root);
        mTitlebar = mTitleBar;
    }

    protected void showSnackBar(int resId) {
        showSnackBar(binding.getRoot(), resId);
    }

    protected void showFullScreenLoading() {
        showLoading();
    }

    protected void showNavigationBar(NavigationBarCallBack callBack) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (callBack != null) {
            decorView.post(callBack::onHidden);
        }
    }
}
