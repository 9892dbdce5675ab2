package com.taltalia.eye.publico.util;

import android.view.View;

import com.taltalia.qvlib.util.ClickFilter;

/** Click helpers for views. */
public class ClickViewUtil {

    /** True when this click on the view follows the last one too soon and is to be dropped. */
    public static boolean isMoreClick(View view) {
        return ClickFilter.filter(view.getId());
    }
}
