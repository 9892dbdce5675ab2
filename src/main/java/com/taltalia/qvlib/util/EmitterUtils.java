package com.taltalia.qvlib.util;

import io.reactivex.ObservableEmitter;

/** Ends an Observable with an error unless its observer is already gone. */
public class EmitterUtils {

    public static <T> void onError(ObservableEmitter<T> emitter, String message) {
        onError(emitter, new Exception(message));
    }

    /** The error's message is the result code. */
    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        onError(emitter, new Exception(String.valueOf(code)));
    }

    public static <T> void onError(ObservableEmitter<T> emitter, Throwable e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }
}
