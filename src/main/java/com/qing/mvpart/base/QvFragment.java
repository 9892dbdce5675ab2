/*
 * Base fragment for the MVP screens that passes loading to its host activity when that activity is
 * an IView, and shows messages as short toasts. The view is kept in rootView between onCreateView
 * and onDestroyView. EventBus registration and presenter creation happen in onViewCreated; they
 * are undone in onDestroyView and onDestroy respectively, so the presenter outlives a rebuilt
 * view.
 */
package com.qing.mvpart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base of the MVP screens: the root view is the subclass's (rootView) or inflated from
 * getLayoutId(); once it is created come createPresenter, initView, setListener and processLogic.
 */
public abstract class QvFragment<P extends IPresenter> extends Fragment implements IView {

    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected View rootView;
    protected P mPresenter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no root view was set already; attachToRoot is false because the
        // fragment manager adds the view to the container itself.
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // With layout id 0 and no rootView this returns null; the fragment then has no view, so
        // onViewCreated and its setup hooks do not run.
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Kept across view rebuilds: a second onViewCreated reuses the presenter, which ends only
        // in onDestroy.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        initView(savedInstanceState);
        setListener();
        processLogic();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void setListener();

    public abstract void processLogic();

    public boolean useEventBus() {
        return false;
    }

    public boolean useButterKnife() {
        return false;
    }

    public P getP() {
        return mPresenter;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * callBack must not be null; the result returns to this fragment's onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode, QvActivity.IntentCallBack callBack) {
        Intent intent = new Intent(mContext, cls);
        callBack.onStart(intent);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLoading() {
        // Does nothing when the host is not an IView.
        if (mContext instanceof IView) {
            ((IView) mContext).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mContext instanceof IView) {
            ((IView) mContext).hideLoading();
        }
    }

    @Override
    public void showMessage(int resId) {
        com.taltalia.qvlib.util.QvToastUtil.showS(resId);
    }

    @Override
    public void showMessage(String message) {
        com.taltalia.qvlib.util.QvToastUtil.showS(message);
    }

    @Override
    public void showResult(int errorCode) {
        showMessage(String.valueOf(errorCode));
    }

    @Override
    public void showError(int errorCode, String errorInfo) {
        showMessage(errorInfo);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Cleared after super so the next onCreateView inflates a fresh view rather than returning
        // the old one.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
