package com.qing.mvpart.mvp;

import io.reactivex.disposables.CompositeDisposable;

/** Presenter base: holds the model and the view, and the subscriptions to drop when the view goes. */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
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
