package com.taltalia.eye.publico.util;

import io.reactivex.ObservableEmitter;

/** Ends an Observable with an error carrying a result code, unless its observer is already gone. */
public class EmitterUtils {

    public static <T> void onError(ObservableEmitter<T> emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onError(new Exception(String.valueOf(code)));
        }
    }
}
