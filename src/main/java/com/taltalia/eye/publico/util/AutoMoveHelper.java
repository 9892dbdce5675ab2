package com.taltalia.eye.publico.util;

import android.view.View;

/** Moves a view up while the soft keyboard is open, and back when it closes. */
public class AutoMoveHelper {

    private View view;

    public AutoMoveHelper(View view) {
        this.view = view;
    }

    public void moveTop() {
        if (view != null) {
            view.animate().translationY(-view.getHeight() / 3f).start();
        }
    }

    public void moveBottom() {
        if (view != null) {
            view.animate().translationY(0).start();
        }
    }

    public void release() {
        view = null;
    }
}
