package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** EditText that is either typed into (edit mode) or only shows its text. */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: the text can be typed into; false: it is only shown. */
    public void setMode(boolean edit) {
        setFocusable(edit);
        setFocusableInTouchMode(edit);
        setCursorVisible(edit);
    }
}
