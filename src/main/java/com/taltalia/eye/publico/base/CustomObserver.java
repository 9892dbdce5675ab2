/*
 * RxJava observer that ties a request to a presenter. It registers the subscription with the
 * presenter's disposables, drives the view's loading indicator and turns results and errors into
 * messages on the view. When network checking is on and no network is available, onSubscribe
 * aborts early and sends a numeric error code through onError. onCustomNext and onCustomError act
 * only while the presenter's view is attached, and subclasses override them for their own
 * handling. A non-empty successMsg or failMsg overrides the message derived from a result.
 */
package com.taltalia.eye.publico.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

public class CustomObserver<T> implements Observer<T> {
    /**
     * The presenter's composite, so disposing the presenter's subscriptions also cancels this one.
     * It stays null when there is no presenter.
     */
    private CompositeDisposable mDisposables;
    private BasePresenter mPresenter;

    private boolean bCheckNet;
    private boolean bNeedShowLoading;

    private String successMsg = null;
    private String failMsg = null;

    public CustomObserver() {
        this(null);
    }

    public CustomObserver(BasePresenter presenter) {
        // Defaults are network check on, loading shown, and empty success and fail messages, where
        // empty means no override.
        this(presenter, true);
    }

    public CustomObserver(BasePresenter presenter, boolean bNeedShowLoading) {
        this(presenter, true, bNeedShowLoading);
    }

    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading) {
        this(presenter, bCheckNet, bNeedShowLoading, "");
    }

    public CustomObserver(BasePresenter presenter, String successMsg) {
        this(presenter, true, true, successMsg);
    }

    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading, String successMsg) {
        this(presenter, bCheckNet, bNeedShowLoading, successMsg, "");
    }


    public CustomObserver(BasePresenter presenter, boolean bCheckNet, boolean bNeedShowLoading,
                          String successMsg, String failMsg) {
        this.mPresenter = presenter;
        initDisposables(presenter);
        this.bCheckNet = bCheckNet;
        this.bNeedShowLoading = bNeedShowLoading;
        this.successMsg = successMsg;
        this.failMsg = failMsg;
    }

    private void initDisposables(BasePresenter basePresenter) {
        if (basePresenter != null) {
            mDisposables = basePresenter.getDisposable();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.d("CustomObserver: onSubscribe");
        if (bCheckNet && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            onNetworkUnavailable();
            d.dispose();
            // The message "-28" goes through onCustomError, which parses it as an SDK error code
            // and shows that code's text.
            onError(new Exception(Integer.toString(-28)));
            return;
        }
        // Registered and loading shown only after the network check has passed.
        if (mDisposables != null) {
            mDisposables.add(d);
        }
        showLoading();
    }

    public void onNetworkUnavailable() {
    }

    @Override
    public void onNext(@NonNull T t) {
        LogUtil.i("CustomObserver: onNext");
        onCustomNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("CustomObserver: onError");
        e.printStackTrace();
        onCustomError(e);
    }

    @Override
    public void onComplete() {
        LogUtil.i("CustomObserver: onComplete");
        // Loading is hidden only here and in onCustomError. onNext leaves it showing.
        hideLoading();
    }

    public void onCustomNext(@NonNull T t) {
        // With no presenter, or with its view detached, nothing is shown.
        if (mPresenter != null && mPresenter.isViewAttached()) {
            if (t instanceof AppComResult) {//业务返回的结果
                AppComResult result = (AppComResult) t;
                String msg = result.getRetMsg();
                // Example: a failed result with retMsg "x" and an empty failMsg shows "x". With
                // failMsg "y" it shows "y".
                if (result.bRetSuccess() == true) {
                    if (!TextUtils.isEmpty(successMsg)) {
                        msg = successMsg;
                    }
                } else {
                    if (!TextUtils.isEmpty(failMsg)) {
                        msg = failMsg;
                    }
                }
                if (!TextUtils.isEmpty(msg)) {
                    mPresenter.getV().showMessage(msg);
                }
            } else if (t instanceof String && Utils.isNumer((String) t)) {//SDK返回错误码
                String msg = QvSdkErrorUtil.getSdkResult(Integer.parseInt((String) t));
                mPresenter.getV().showMessage(msg);
            } else {//内部成功的逻辑
                if (!TextUtils.isEmpty(successMsg)) {
                    mPresenter.getV().showMessage(successMsg);
                }
            }
        }
    }

    public void onCustomError(Throwable e) {
        if (mPresenter != null && mPresenter.isViewAttached()) {
            if (bNeedShowLoading) {
                mPresenter.getV().hideLoading();
            }
            // A timeout without a message gets the generic timeout text.
            if (e.getMessage() == null && e instanceof TimeoutException) {
                failMsg = QvBaseApp.getInstance().getString(R.string.general_timeout);
            } else if (e.getMessage() != null) {
                try {
                    // Example: the message "-28" becomes the SDK text for that code. A non-numeric
                    // message makes parseInt throw, which is logged, and failMsg stays as it was.
                    failMsg = QvSdkErrorUtil.getSdkResult(Integer.parseInt(e.getMessage()));
                } catch (Exception e1) {
                    LogUtil.e(e1.getMessage());
                }
            }

            // The field itself is rewritten, so a later error on the same observer starts from the
            // previous failMsg. If failMsg is still empty, the raw message is used, and a null
            // message shows nothing.
            failMsg = TextUtils.isEmpty(failMsg) ? e.getMessage() : failMsg;
            if (!TextUtils.isEmpty(failMsg)) {
                mPresenter.getV().showMessage(failMsg);
            }
        }
    }

    private void showLoading() {
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().showLoading();
        }
    }

    private void hideLoading() {
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().hideLoading();
        }
    }
}
