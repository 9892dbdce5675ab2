package com.taltalia.eye.publico.listener;

/** A view whose menus a tap shows or hides. */
public interface OnHideOrShowListener {
    void showOrHide();

    void showOrHide(boolean isShow);

    void showOrHide(boolean isShow, boolean isAutoHide, boolean animated);
}
