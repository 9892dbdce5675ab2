package com.taltalia.eye.publico.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An observer that needs only the values: errors and the end are ignored. */
public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
