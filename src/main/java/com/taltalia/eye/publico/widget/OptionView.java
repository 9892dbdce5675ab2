package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.core.R;

/** A settings row: its name, and a value at its end. */
public class OptionView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvNameEnd;
    private String name;
    private String subName;
    private android.widget.Switch switchView;
    private int iconRes;
    private boolean showArrow;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvName = new TextView(context);
        tvNameEnd = new TextView(context);
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvNameEnd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OptionView);
        name = array.getString(R.styleable.OptionView_ovName);
        tvName.setText(name);
        array.recycle();
    }

    public void setName(String text) {
        name = text;
        tvName.setText((text == null ? "" : text) + (subName == null ? "" : "\n" + subName));
    }

    public void setNameEnd(String text) {
        tvNameEnd.setText(text);
    }

    public void setNameEnd(int resId) {
        tvNameEnd.setText(resId);
    }

    /** An icon before the name; 0 removes it. */
    public void setIcon(int resId) {
        iconRes = resId;
        tvName.setCompoundDrawablesWithIntrinsicBounds(resId, 0, showArrow ? android.R.drawable.ic_media_play : 0, 0);
    }

    public String getNameEnd() {
        return tvNameEnd.getText().toString();
    }

    /** A second line under the name (a value, such as the uid of a details row). */
    public void setSubName(String text) {
        subName = text;
        tvName.setText((name == null ? "" : name) + (text == null ? "" : "\n" + text));
    }

    public void setSubName(int resId) {
        setSubName(getContext().getString(resId));
    }

    /** The second line; null while none was set. */
    public String getSubName() {
        return subName;
    }

    /** An icon at the end of the row; null removes it. */
    public void setEndIcon(Integer resId) {
        tvNameEnd.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId == null ? 0 : resId, 0);
    }

    /** The arrow that marks a row opening a screen. */
    public void setShowArrow(boolean show) {
        showArrow = show;
        tvName.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, show ? android.R.drawable.ic_media_play : 0, 0);
    }

    /** Shows the row's on/off state in a switch at its end; the row's click changes it. */
    public void setSwitchStatus(boolean on) {
        if (switchView == null) {
            switchView = new android.widget.Switch(getContext());
            switchView.setClickable(false);
            switchView.setFocusable(false);
            addView(switchView);
        }
        switchView.setChecked(on);
    }

    public void setClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
