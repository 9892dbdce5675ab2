package com.taltalia.eye.device.manage.common;

import android.os.Handler;
import android.os.Looper;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Presenter of a device screen: hands the screen's device, channel and connect mode to the model,
 * and wraps the device layer's listeners so that an answer reaches, on the main thread, only a screen
 * that is still there.
 */
public class BaseDevicePresenter<M extends IDeviceModel, V extends IView> extends BasePresenter<M, V>
        implements IDevicePresenter {

    /** Runs again what failed for want of a connection. */
    public interface RetryCallBack {
        void onRetry(int code);
    }

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
        if (view instanceof BaseDeviceActivity) {
            BaseDeviceActivity<?, ?> activity = (BaseDeviceActivity<?, ?>) view;
            model.initData(activity.getDevice(), activity.getChannel(), activity.getDeviceConnectMode());
        }
    }

    public Device getDevice() {
        return getV() instanceof BaseDeviceActivity ? ((BaseDeviceActivity<?, ?>) getV()).getDevice() : null;
    }

    /** Runs on the main thread: some device calls answer on a worker thread (after a network change, say). */
    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** Hides the view's loading; on 0 runs the callback, otherwise shows the result. */
    public SimpleLoadListener getSuccessSimpleLoadListener(IView view, SimpleLoadListener callback) {
        return code -> onMain(() -> {
            if (!isViewAttached()) return;
            view.hideLoading();
            if (code == 0) {
                callback.onResult(code);
            } else {
                view.showResult(code);
            }
        });
    }

    /** Hides the loading and runs the callback with the code. */
    public SimpleLoadListener getSimpleLoadListener(SimpleLoadListener callback) {
        return code -> onMain(() -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            callback.onResult(code);
        });
    }

    /** Hides the loading and runs the callback with the result. */
    public <T> LoadListener<T> getLoadListener(LoadListener<T> callback) {
        return result -> onMain(() -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            callback.onResult(result);
        });
    }

    /**
     * true for a success; for a device that could not be reached (-10007) or did not answer in
     * time (-10011) the view offers a retry that runs the callback.
     */
    public boolean checkConnectRet(int code, RetryCallBack retry) {
        if (code == 0) return true;
        if ((code == -10007 || code == -10011) && getContext() != null) {
            MyDialog2 dialog = new MyDialog2(getContext());
            dialog.setMessage(R.string.config_device_connect_fail)
                    .setNegativeClickListener(R.string.cancel, dialog::dismiss)
                    .setPositiveClickListener(R.string.config_retry, () -> {
                        dialog.dismiss();
                        retry.onRetry(code);
                    });
            dialog.show();
        }
        return false;
    }
}
