package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit field for one IPv4 address, which the screen may lock. */
public class IpEditText extends AppCompatEditText {

    public IpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Digits and any number of dots: the decimal keyboard's own listener takes only one dot.
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
    }

    public String getIpAddress() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setIpAddress(String ip) {
        setText(ip == null ? "" : ip);
    }

    public void setEditEnable(boolean enable) {
        setFocusable(enable);
        setFocusableInTouchMode(enable);
    }
}
