/*
 * Schedules callbacks with RxJava. Work runs on the io scheduler, and results or delayed callbacks
 * are delivered on the Android main thread. Delays use Observable.timer, and the timer variants
 * return a QvObservable that receives the subscription's Disposable and is checked for a stop flag
 * just before the callback fires. RunOnSubThread runs a task off the main thread and reports 0 or
 * -1 to an optional listener, while RunOnMainThread reuses the zero-delay branch of WaitEx.
 * Overloads are chosen by parameter type: an int goes to WaitEx as seconds, and a long goes to
 * WaitEx2 as milliseconds.
 */
package com.taltalia.qvweb.publico.utils;

import android.annotation.SuppressLint;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {

    /**
     * 在子线程运行
     */
    public static void RunOnSubThread(RunCallback callback) {
        // Passes a null listener, so neither completion nor failure is reported to anyone.
        RunOnSubThread(null, callback);
    }

    /**
     * 延时一段时间再运行
     */
    public static void Wait(int sec, WaitCallBack callBack) {
        // Drops the handle WaitEx returns, so the caller cannot stop this delay. An int argument
        // such as 3 resolves here and waits 3 seconds, while 3L resolves to the long overload and
        // waits 3 milliseconds.
        WaitEx(sec, callBack);
    }

    @SuppressLint("CheckResult")
    public static QvObservable WaitEx(int sec, WaitCallBack callBack) {
        QvObservable observable = new QvObservable();

        // A zero or negative delay skips the timer and posts the callback straight to the main
        // thread. The returned handle gets no Disposable in this branch.
        if (sec <= 0) {
            Observable.just(0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer integer) {
                            callBack.onWait();
                        }
                    });
            return observable;
        }

        Observable.timer(sec, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Storing the Disposable lets whoever holds the returned handle cancel the
                        // pending timer.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The check runs on the main thread at delivery time, so a stop requested
                        // after the timer fired but before delivery still suppresses the callback.
                        if (!observable.isStop()) {
                            callBack.onWait();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged, and the callback is not invoked.
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return observable;
    }

    public static void Wait(long sec, WaitCallBack callBack) {
        WaitEx2(sec, callBack);
    }

    /**
     * Works like WaitEx, but the delay is in milliseconds and there is no zero shortcut. A 0 still
     * goes through the timer and reaches the main thread asynchronously.
     */
    public static QvObservable WaitEx2(long millSec, WaitCallBack callBack) {
        QvObservable observable = new QvObservable();

        Observable.timer(millSec, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (!observable.isStop()) {
                            callBack.onWait();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return observable;
    }

    /**
     * The value is treated as milliseconds by WaitEx2.
     */
    public static void Wait2(long sec, WaitCallBack callBack) {
        WaitEx2(sec, callBack);
    }

    public static void RunOnSubThread(SimpleLoadListener listener, RunCallback callback) {
        // callback.onRun executes on an io thread. An exception it throws is routed by
        // Observable.create to onError below, which reports -1.
        Observable.create((ObservableEmitter<Integer> e) -> {
                    callback.onRun();
                    e.onNext(0);
                    e.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // A result of 0 signals that onRun returned normally.
                        if (listener != null) listener.onResult(0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        if (listener != null) listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void RunOnMainThread(WaitCallBack callBack) {
        // The int literal 0 selects the seconds overload, so this takes WaitEx's zero-delay branch
        // and posts to the main thread without a timer.
        Wait(0, callBack);
    }

    public interface WaitCallBack {
        void onWait();
    }

    public interface RunCallback {
        void onRun();
    }

}
