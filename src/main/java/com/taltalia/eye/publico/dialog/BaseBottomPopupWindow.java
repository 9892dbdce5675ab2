package com.taltalia.eye.publico.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import razerdp.basepopup.BasePopupWindow;

/** A popup that rises from the bottom of its screen; the subclass gives its content. */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    public BaseBottomPopupWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    /** Shows it over the screen of its context. */
    public void show() {
        showPopupWindow(((Activity) getContext()).getWindow().getDecorView());
    }
}
