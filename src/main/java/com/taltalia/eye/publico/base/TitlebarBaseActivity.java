package com.taltalia.eye.publico.base;

import android.view.View;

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

    /** The right button closes the flow and goes back to the main screen. */
    public void setRightBackBtn() {
        setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
    }
}
