package com.taltalia.eye.publico.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An observer that ignores what it is not given a body for. */
public class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
