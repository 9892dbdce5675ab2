/*
 * Abstract fragment base that builds its view from a ViewBinding and shares message, text and
 * keyboard helpers with the activity base. onCreateView creates the binding, hands its root to the
 * superclass as rootView and runs route injection. onDestroyView drops the binding, so it is
 * non-null only while the view exists, and checkBindingFail guards callbacks that arrive later.
 */
package com.taltalia.eye.publico.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.base.QvFragment;
import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.publico.util.SystemUtil;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import java.util.Objects;

public abstract class BaseFragment<T extends ViewBinding, P extends IPresenter> extends QvFragment<P> {
    /**
     * Null before onCreateView and again after onDestroyView.
     */
    @Nullable protected T binding;

    @Override
    public int getLayoutId() {
        // The view comes from the binding in onCreateView, not from a layout resource id.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        // rootView is assigned before the superclass call, so it already holds the bound root when
        // that call runs.
        rootView = binding.getRoot();
        RouterCenter.INSTANCE.inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down so the fragment holds no views past onDestroyView.
        binding = null;
    }

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SystemUtil.setForceDarkNotAllowed(view);
    }

    public boolean checkBindingFail() {
        // True when the binding is gone, for example when an async result arrives after
        // onDestroyView. Callers should return early in that case.
        boolean result = binding == null;
        if (result) {
            LogUtil.i("check view binding fail");
        }
        return result;
    }

    @Override
    public void showResult(int errorCode) {
        showMessage(QvSdkErrorUtil.getSdkResult(errorCode));
    }

    @Override
    public void showError(int errorCode, String errorInfo) {
        QvToastUtil.showS(errorInfo + "\n" + QvSdkErrorUtil.getSdkResult(errorCode));
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    protected LayoutInflater getInflater() {
        // Null while the fragment is not attached to a context.
        return getContext() == null ? null :
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getText(Object object) {
        if (object instanceof TextView) {
            return ((TextView) object).getText().toString();
        } else {
            LogUtil.e("类型转换异常");
            return "";
        }
    }

    protected void hideSoftInput() {
        // The token comes from the activity's decor view, so this hides the keyboard for the whole
        // window, not only for this fragment's views.
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public boolean isEmpty(Object object) {
        // Null throws. Objects that are not TextViews count as empty.
        Objects.requireNonNull(object);
        return TextUtils.isEmpty(getText(object));
    }

    public void toast(String info) {
        QvToastUtil.showS(info);
    }

    public void toast(int resId) {
        QvToastUtil.showS(resId);
    }
}
