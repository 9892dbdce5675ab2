package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.QvToastUtil;

/** Short and long toasts of the eye screens. */
public class ToastUtils {

    public static void showS(String text) {
        QvToastUtil.showS(text);
    }

    public static void showS(int resId) {
        QvToastUtil.showS(resId);
    }

    public static void showL(String text) {
        QvToastUtil.showL(text);
    }
}
