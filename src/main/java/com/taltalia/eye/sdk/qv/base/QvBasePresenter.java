package com.taltalia.eye.sdk.qv.base;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Presenter over the SDK: its result listeners answer only while the screen is there, after hiding the
 * loading dialog; a failed call shows its result code.
 */
public class QvBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public QvBasePresenter(M model, V view) {
        super(model, view);
    }

    public SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            listener.onResult(code);
        };
    }

    public <T> SimpleLoadListener getSimpleLoadListener(QvLoadListener<T> listener) {
        return getSimpleLoadListener(code -> {
            if (code == 0) {
                listener.onSuccess(null);
            } else {
                listener.onFail(code);
                getV().showResult(code);
            }
        });
    }
}
