package com.taltalia.publico.utils;

import io.reactivex.ObservableEmitter;

/** Ends an Observable with an error unless its observer is gone; an SDK code travels as the error's message. */
public class EmitterUtils {

    public static <T> void onError(ObservableEmitter<T> emitter, Throwable e) {
        com.taltalia.qvlib.util.EmitterUtils.onError(emitter, e);
    }

    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        onError(emitter, new Throwable(String.valueOf(code)));
    }
}
