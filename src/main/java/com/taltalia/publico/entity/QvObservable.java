package com.taltalia.publico.entity;

import io.reactivex.disposables.Disposable;

/** A handle on running work that the caller may stop; stopping also disposes the work's subscription. */
public class QvObservable {
    private volatile boolean stop;
    private volatile Disposable disposable;

    public boolean isStop() {
        return stop;
    }

    public void stop() {
        stop = true;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        if (stop) {
            disposable.dispose();
        }
    }
}
