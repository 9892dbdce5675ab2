/*
 * Finds the title bar in the section's layout, then sets its centre title, its left button or its
 * right button's image and click action. The setters need the bar, so they work only once
 * onViewCreated has found it, and only if the layout holds the id.
 */
package com.taltalia.eye.publico.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.core.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Section with a title bar: its layout holds a CommonTitleBar with the id publico_titlebar.
 */
public abstract class TitlebarBaseFragment<T extends ViewBinding, P extends IPresenter> extends BaseFragment<T, P> {

    protected CommonTitleBar mTitleBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so anything the base class's onViewCreated calls
        // already finds the bar set.
        mTitleBar = view.findViewById(R.id.publico_titlebar);
        super.onViewCreated(view, savedInstanceState);
    }

    protected void setTitlebar(String titleName) {
        mTitleBar.getCenterTextView().setText(titleName);
    }

    /** A title with a left button of the section's own. */
    protected void setTitlebar(String titleName, int leftDrawable, View.OnClickListener listener) {
        // Sets only the centre text; the left button keeps whatever the layout gave it until the
        // next two lines.
        setTitlebar(titleName);
        mTitleBar.getLeftImageButton().setImageResource(leftDrawable);
        mTitleBar.getLeftImageButton().setOnClickListener(listener);
    }

    protected void setTitlebarRightBtn(int drawable, View.OnClickListener listener) {
        setTitlebarRightBtnDrawable(drawable);
        mTitleBar.getRightImageButton().setOnClickListener(listener);
    }

    protected void setTitlebarRightBtnDrawable(int drawable) {
        mTitleBar.getRightImageButton().setImageResource(drawable);
    }
}
