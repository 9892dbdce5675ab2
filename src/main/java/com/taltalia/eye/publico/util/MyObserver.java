package com.taltalia.eye.publico.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An observer whose subclasses override only what they need: onMyNext for each value. */
public class MyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onMyNext(t);
    }

    public void onMyNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
