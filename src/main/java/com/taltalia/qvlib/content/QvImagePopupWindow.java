package com.taltalia.qvlib.content;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/** A popup that shows one image, centred on the given point of an activity's window. */
public class QvImagePopupWindow extends PopupWindow {

    private final Context context;

    public QvImagePopupWindow(Context context, int drawable) {
        super(context);
        this.context = context;
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the popup centred on (x, y); only an activity has a window to show it on. */
    public void showPopupWindow(int x, int y) {
        if (context instanceof Activity) {
            getContentView().measure(0, 0);
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP | Gravity.START,
                    x - getContentView().getMeasuredWidth() / 2, y - getContentView().getMeasuredHeight() / 2);
        }
    }

    public void dismiss(boolean animate) {
        if (!animate) {
            setAnimationStyle(0);
        }
        dismiss();
    }
}
