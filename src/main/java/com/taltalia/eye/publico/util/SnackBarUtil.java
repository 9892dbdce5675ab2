package com.taltalia.eye.publico.util;

import android.view.View;
import android.widget.Toast;

/** A short message over the given view's screen. */
public class SnackBarUtil {

    public static void Show(View parentView, String message) {
        Toast.makeText(parentView.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
