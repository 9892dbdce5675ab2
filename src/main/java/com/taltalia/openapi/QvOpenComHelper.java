package com.taltalia.openapi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/** Turns the SDK's Rx work and its errors into listener results. */
public class QvOpenComHelper {

    /** An SDK code carried as the error's message, an HTTP status as its negative, else -1. */
    public static int getQvErrorCode(Throwable e) {
        if (e instanceof HttpException) {
            return -((HttpException) e).code();
        }
        try {
            return Integer.parseInt(String.valueOf(e.getMessage()));
        } catch (NumberFormatException ignored) {
            LogUtil.printStackTrace(e);
            return -1;
        }
    }

    public static void dealWithError(Throwable e, SimpleLoadListener listener) {
        listener.onResult(getQvErrorCode(e));
    }

    /** Runs the work on an io thread and answers on the main thread. */
    public static <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> listener.onResult(new QvResult<>(value)),
                        e -> listener.onResult(new QvResult<>(getQvErrorCode(e))));
    }
}
