package com.taltalia.eye.sdk.qv.listener;

/** The outcome of an SDK call for a presenter: its value on success, its code on failure. */
public interface QvLoadListener<T> {
    void onSuccess(T t);

    void onFail(int code);
}
