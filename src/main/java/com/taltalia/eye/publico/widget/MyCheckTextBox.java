/*
 * A text view that shows a checkbox-style on/off drawable beside its text, switched only through
 * setSelect. Every constructor reads the right-to-left flag once and draws the off state.
 * showStatus picks the on or off drawable and puts it in the left slot for right-to-left layouts
 * or the right slot otherwise, clearing the other three slots.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.core.R;
import com.taltalia.publico.utils.RtlUtils;

public class MyCheckTextBox extends AppCompatTextView {
    /**
     * isRtl is read once per instance, so later direction changes are not reflected by showStatus.
     */
    private boolean isSelect, isRtl;

    public MyCheckTextBox(Context context) {
        super(context);
        isRtl = RtlUtils.isRTL();
        showStatus();
    }

    private void showStatus() {
        Drawable mDrawable = getResources().getDrawable(isSelect ? R.drawable.devicelist_btn_logforget_on : R.drawable.devicelist_btn_logforget_off);
        // Bounds are required because setCompoundDrawables uses the drawable's own bounds.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        if (isRtl) {
            setCompoundDrawables(mDrawable, null, null, null);
        } else {
            setCompoundDrawables(null, null, mDrawable, null);
        }
    }

    public void setSelect(boolean select) {
        // Taps do not change this state; only this setter does, redrawing right away.
        isSelect = select;
        showStatus();
    }

    public MyCheckTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        isRtl = RtlUtils.isRTL();
        showStatus();
    }

    public MyCheckTextBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isRtl = RtlUtils.isRTL();
        showStatus();
    }

    public boolean isSelect() {
        return isSelect;
    }
}
