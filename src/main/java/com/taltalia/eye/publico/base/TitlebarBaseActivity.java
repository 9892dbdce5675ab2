package com.taltalia.eye.publico.base;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Screen with a title bar: its layout holds a CommonTitleBar with the id publico_titlebar, whose left
 * button goes back and whose right button the screen may set.
 */
public abstract class TitlebarBaseActivity<T extends ViewBinding, P extends IPresenter> extends BaseActivity<T, P> {

    protected CommonTitleBar mTitleBar;

    @Override
    protected void onLayoutComplete(View root) {
        super.onLayoutComplete(root);
        mTitleBar = root.findViewById(R.id.publico_titlebar);
    }

    protected void setTitlebar(String titleName) {
        setTitlebar(titleName, true);
    }

    protected void setTitlebar(String titleName, boolean needReturn) {
        setTitleName(titleName);
        if (needReturn) {
            mTitleBar.getLeftImageButton().setImageResource(R.drawable.publico_selector_btn_back);
            mTitleBar.getLeftImageButton().setOnClickListener(v -> finish());
        } else {
            mTitleBar.getLeftImageButton().setVisibility(View.INVISIBLE);
        }
    }

    /** A title with its own left button in place of back. */
    protected void setTitlebar(String titleName, int leftDrawable, View.OnClickListener listener) {
        setTitleName(titleName);
        mTitleBar.getLeftImageButton().setImageResource(leftDrawable);
        mTitleBar.getLeftImageButton().setOnClickListener(listener);
    }

    public void setTitleName(String titleName) {
        mTitleBar.getCenterTextView().setText(titleName);
    }

    public void setRightBtn(int drawable, View.OnClickListener listener) {
        setRightBtnDrawable(drawable);
        mTitleBar.getRightImageButton().setOnClickListener(listener);
    }

    public void setRightBtnDrawable(int drawable) {
        mTitleBar.getRightImageButton().setImageResource(drawable);
    }

    protected void setTransparentTitleBar() {
        setTransparentTitleBar(true);
    }

    public void setTitlebarRightBtn(int drawable, View.OnClickListener listener) {
        setRightBtn(drawable, listener);
    }

    public void setTitlebarRightBtnDrawable(int drawable) {
        setRightBtnDrawable(drawable);
    }

    /** A transparent bar lets the screen's background show through it. */
    protected void setTransparentTitleBar(boolean transparent) {
        if (mTitleBar != null) {
            mTitleBar.setBackgroundColor(transparent ? Color.TRANSPARENT : getResources().getColor(R.color.public_titlebar_bg));
        }
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(createIntent(cls), requestCode);
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The loading dialog; a cancelable one goes away on back. */
    public void showLoading(boolean cancelable) {
        showLoading();
        if (loadingDialog != null) loadingDialog.setCancelable(cancelable);
    }

    /** Whether the screen still takes results (it is not finishing or gone). */
    public boolean isViewAttached() {
        return !isFinishing() && !isDestroyed();
    }

    /** The right button closes the flow and goes back to the main screen. */
    public void setRightBackBtn() {
        setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
    }
}
