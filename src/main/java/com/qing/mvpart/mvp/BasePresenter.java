package com.qing.mvpart.mvp;

import io.reactivex.disposables.CompositeDisposable;

/** Presenter base: holds the model and the view, and the subscriptions to drop when the view goes. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    /** The screen's context, when the view is one (an Activity, a Fragment's Activity, or a view that gives its Activity). */
    protected android.content.Context mContext;

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
        if (view instanceof android.content.Context) {
            mContext = (android.content.Context) view;
        } else if (view instanceof com.taltalia.eye.device.manage.common.BaseDeviceListContract.View) {
            mContext = ((com.taltalia.eye.device.manage.common.BaseDeviceListContract.View) view).getActivity();
        } else if (view instanceof androidx.fragment.app.Fragment) {
            mContext = ((androidx.fragment.app.Fragment) view).getActivity();
        }
    }

    public android.content.Context getContext() {
        return mContext;
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public M getM() {
        return mModel;
    }

    public V getV() {
        return mView;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public void onDestroy() {
        disposable.clear();
        mView = null;
    }
}
