package com.taltalia.eye.sdk.qv.listener.impl;

import com.taltalia.eye.sdk.qv.listener.QvLoadListener;

/** A QvLoadListener that overrides only what it needs; failures are shown by the presenter. */
public class QvLoadListenerImpl<T> implements QvLoadListener<T> {

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onFail(int code) {
    }
}
