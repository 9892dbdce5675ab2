/*
 * Base presenter for device-list screens. It registers an online-status listener on the model when
 * it is constructed; on each change it redraws the view with DeviceManager's current list.
 * onDestroy unregisters that listener. It also wraps load callbacks so loading is hidden and
 * nonzero results go to the view.
 */
package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public abstract class BaseDeviceListPresenter<M extends BaseDeviceListContract.Model, V extends BaseDeviceListContract.View> extends BasePresenter<M, V> implements BaseDeviceListContract.Presenter {

    public BaseDeviceListPresenter(M model, V view) {
        super(model, view);
        // Field initializers run after super returns, so mListener is already assigned when it is
        // registered here.
        addDeviceOnlineStatusListener();
    }

    @Override
    public void onDestroy() {
        removeDeviceOnlineStatusListener();
        super.onDestroy();
    }

    protected SimpleLoadListener getSuccessSimpleLoadListener(SimpleLoadListener listener) {
        return getSuccessSimpleLoadListener(null, listener);
    }

    /**
     * Shows loading at once when a view is given. The returned listener ignores results once the
     * view is detached and hides loading. A nonzero code is passed to showResult and stops there,
     * while 0 reaches the wrapped listener.
     */
    protected <T extends IView> SimpleLoadListener getSuccessSimpleLoadListener(T iView, SimpleLoadListener listener) {
        if (iView != null) {
            iView.showLoading();
        }
        return result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result != 0) {
                getV().showResult(result);
                return;
            }
            listener.onResult(result);
        };
    }

    private QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus status) {
            if (!isViewAttached()) return;
            // The status argument is not read; the whole list is fetched again.
            getV().showQueryDeviceListSucceedView(DeviceManager.getDeviceList());
        }
    };

    private void addDeviceOnlineStatusListener() {
        getM().addDeviceOnlineStatusListener(mListener);
    }

    private void removeDeviceOnlineStatusListener() {
        getM().removeDeviceOnlineStatusListener(mListener);
    }

}
