package com.taltalia.qvfun.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A constraint layout that reports each touch in it (the full-screen tools stay up while it is touched). */
public class TouchConstraintLayout extends ConstraintLayout {
    private OnViewTouchListener onViewTouch;

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTouch(OnViewTouchListener onViewTouch) {
        this.onViewTouch = onViewTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (onViewTouch != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            onViewTouch.onViewTouch();
        }
        return super.onInterceptTouchEvent(event);
    }
}
