/*
 * Image view that tells an optional listener its measured width and height after each measure, so
 * that the owner can size other things from the image.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the device covers. */
public class MyImageView extends AppCompatImageView {
    private OnMeasureListener onMeasureListener;

    /** Told the measured size of the view after each measure. */
    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        this.onMeasureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The listener is called only after super.onMeasure, because getMeasuredWidth and
        // getMeasuredHeight hold the new size only once it has run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
