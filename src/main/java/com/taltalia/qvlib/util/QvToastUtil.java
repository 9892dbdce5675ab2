/*
 * Wraps the ToastUtils library for text toasts and shows image popups that hide themselves after
 * two seconds. init must run before any text toast, and the overloads without a Context take the
 * application instance from QvBaseApp. showImage keeps at most one popup and its pending timer in
 * static fields, cancelling both before it shows a new one.
 */
package com.taltalia.qvlib.util;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.content.QvImagePopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QvToastUtil {
    private static QvImagePopupWindow mPopupWindow;
    private static Disposable mDisposable;

    public static void init(Application application) {
        ToastUtils.init(application);
        // Text toasts sit at the bottom of the screen, raised by 100dp.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(100));
    }

    public static void showL(CharSequence text) {
        showL(QvBaseApp.getInstance(), text);
    }

    public static void showL(Context context, CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showL(int id) {
        showL(QvBaseApp.getInstance(), id);
    }

    public static void showL(Context context, int id) {
        ToastUtils.show(id);
    }

    public static void showS(CharSequence text) {
        showS(QvBaseApp.getInstance(), text);
    }

    public static void showS(Context context, CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showS(int id) {
        showS(QvBaseApp.getInstance(), id);
    }

    public static void showS(Context context, int id) {
        ToastUtils.show(id);
    }

    public static void showImage(int drawable) {
        showImage(QvBaseApp.getInstance(), drawable);
    }

    public static void showImage(Context context, int drawable) {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss(false);
        }

        // Disposing the old timer stops it from dismissing the popup created below.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        mPopupWindow = new QvImagePopupWindow(context, drawable);

        // Positioned at half the screen width and 100dp above the screen bottom, the same offset
        // init gives text toasts.
        mPopupWindow
                .showPopupWindow(ScreenUtil.getScreenWidth(context) / 2, ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(100));

        // The timer emits once after two seconds and is observed on the main thread, where the
        // popup is dismissed.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so the next showImage call can cancel this timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Clearing both fields marks that no popup or timer is pending.
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                            mDisposable = null;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
